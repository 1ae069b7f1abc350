package com.zenvenor.quanminsifu921.wzzb11;

public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static final int app_icon=0x7f020000;
		public static final int egame_logo=0x7f020001;
	}
	public static final class raw {
		public static final int notify=0x7f040000;
	}
	public static final class string {
		public static final int app_name=0x7f050000;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f060000;
		public static final int AppTheme=0x7f060001;
		public static final int UnityThemeSelector=0x7f060002;
	}
	public static final class xml {
		public static final int filepaths=0x7f030000;
	}
}
