package com.daldatro.dbxd.quick;

public final class R {
    private R() {}

    public static final class color {
        public static final int colorAccent = 0x7f010000;
        public static final int colorPrimary = 0x7f010001;
        public static final int colorPrimaryDark = 0x7f010002;

        private color() {}

    }

    public static final class drawable {
        public static final int ic_launcher_background = 0x7f020001;
        public static final int ic_launcher_foreground = 0x7f020002;
        public static final int qk_game_load01 = 0x7f020003;
        public static final int qk_game_load02 = 0x7f020004;
        public static final int qk_game_load03 = 0x7f020005;
        public static final int qk_game_load04 = 0x7f020006;
        public static final int qk_game_load05 = 0x7f020007;
        public static final int qk_game_load06 = 0x7f020008;
        public static final int qk_game_load07 = 0x7f020009;
        public static final int qk_game_load08 = 0x7f02000a;
        public static final int qk_game_loadbg = 0x7f02000b;
        public static final int qk_game_loading = 0x7f02000c;
        public static final int splus_drawable_but_switaccount_normal = 0x7f02000d;
        public static final int splus_drawable_dialog_backgroud = 0x7f02000e;
        public static final int splus_sp = 0x7f02000f;
        public static final int test = 0x7f020010;
        public static final int yhysdk_drawable_loginingicon = 0x7f020011;
        public static final int yyb_changepay_drawable_close_nor = 0x7f020012;

        private drawable() {}

    }

    public static final class id {
        public static final int button = 0x7f030000;
        public static final int button2 = 0x7f030001;
        public static final int del_yhy_cache = 0x7f030002;
        public static final int qk_img_loading = 0x7f030003;
        public static final int splus_api_scroll = 0x7f030004;
        public static final int splus_bbs = 0x7f030005;
        public static final int splus_dismiss_sdk = 0x7f030006;
        public static final int splus_exit_sdk = 0x7f030007;
        public static final int splus_linear_login = 0x7f030008;
        public static final int splus_login = 0x7f030009;
        public static final int splus_loginout = 0x7f03000a;
        public static final int splus_recharge = 0x7f03000b;
        public static final int splus_rechargeEditText = 0x7f03000c;
        public static final int splus_rechargequato = 0x7f03000d;
        public static final int splus_share_sdk = 0x7f03000e;
        public static final int splus_start_h5login_button = 0x7f03000f;
        public static final int splus_start_login_button = 0x7f030010;
        public static final int splus_statistics_game = 0x7f030011;
        public static final int splus_switch_account = 0x7f030012;
        public static final int splus_usercenter = 0x7f030013;
        public static final int test_webview = 0x7f030014;
        public static final int yhySdkAutoLoginSwitBut = 0x7f030015;
        public static final int yhySdkAutoLoginUsername = 0x7f030016;

        private id() {}

    }

    public static final class layout {
        public static final int activity_main = 0x7f040000;
        public static final int del_yhy_cache = 0x7f040001;
        public static final int qk_game_view_loading = 0x7f040002;
        public static final int splus_activity_api_userin_game = 0x7f040003;
        public static final int splus_activity_login_game = 0x7f040004;
        public static final int tx_autologinsdk = 0x7f040005;

        private layout() {}

    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f050000;
        public static final int ic_launcher_round = 0x7f050001;

        private mipmap() {}

    }

    public static final class string {
        public static final int action_settings = 0x7f060000;
        public static final int app_name = 0x7f060001;
        public static final int btn_pause = 0x7f060002;
        public static final int btn_text = 0x7f060003;
        public static final int et_path = 0x7f060004;
        public static final int et_threadNum = 0x7f060005;
        public static final int hello_world = 0x7f060006;
        public static final int tv_down = 0x7f060007;
        public static final int tv_num = 0x7f060008;
        public static final int tv_threadNum = 0x7f060009;

        private string() {}

    }

    public static final class style {
        public static final int AppTheme = 0x7f070000;
        public static final int fullscrean_dialog = 0x7f070001;
        public static final int qk_game_style_loading = 0x7f070002;

        private style() {}

    }

}
