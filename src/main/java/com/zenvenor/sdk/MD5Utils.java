package com.zenvenor.sdk;

import com.android.splus.sdk.apiinterface.MD5Util;

public class MD5Utils {

	/** The middle 16 hex digits of the 32-digit lowercase MD5 of s. */
	public static String encrypt16(String s) {
		return MD5Util.getMd5toLowerCase(s).substring(8, 24);
	}
}
