package com.m3839.sdk.single;

/**
 * Android 资源 ID 常量。
 */
public final class R {

    private R() {
    }

    public static final class id {

        private id() {
        }

        public static int btn_close = 0x7f030000;
        public static int btn_sure = 0x7f030001;
        public static int custom_key_board = 0x7f030002;
        public static int dialog_content = 0x7f030003;
        public static int dlg_btn_negative = 0x7f030004;
        public static int et_dialog_password = 0x7f030005;
        public static int et_password = 0x7f030006;
        public static int iv_close = 0x7f030007;
        public static int iv_tip = 0x7f030008;
        public static int ll_bottom = 0x7f030009;
        public static int ll_fcm = 0x7f03000a;
        public static int ll_keyboard = 0x7f03000b;
        public static int tv_close_fcm = 0x7f03000c;
        public static int tv_confirm = 0x7f03000d;
        public static int tv_content = 0x7f03000e;
        public static int tv_detail = 0x7f03000f;
        public static int tv_exit_game = 0x7f030010;
        public static int tv_fcm = 0x7f030011;
        public static int tv_get_password = 0x7f030012;
        public static int tv_know = 0x7f030013;
        public static int tv_open_fcm = 0x7f030014;
        public static int tv_tip = 0x7f030015;
        public static int tv_tip_content = 0x7f030016;
        public static int tv_tip_title = 0x7f030017;
        public static int tv_title = 0x7f030018;
    }

    public static final class layout {

        private layout() {
        }

        public static int fcm_config_error_dialog = 0x7f040000;
        public static int fcm_login_policy = 0x7f040001;
        public static int hykb_activity_contact = 0x7f040002;
        public static int hykb_activity_contact_land = 0x7f040003;
        public static int hykb_activity_fcm_dialog = 0x7f040004;
        public static int hykb_activity_fcm_dialog_land = 0x7f040005;
        public static int hykb_activity_fcm_mode = 0x7f040006;
        public static int hykb_activity_fcm_mode_land = 0x7f040007;
        public static int hykb_activity_password = 0x7f040008;
        public static int hykb_activity_password_land = 0x7f040009;
        public static int hykb_float_count_down = 0x7f04000a;
        public static int hykb_float_fcm = 0x7f04000b;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int hykb_bg_close_button = 0x7f020000;
        public static int hykb_bg_corner_edit_normal = 0x7f020001;
        public static int hykb_bg_default_dialog = 0x7f020002;
        public static int hykb_bg_default_dialog_single_btn = 0x7f020003;
        public static int hykb_bg_disable_button = 0x7f020004;
        public static int hykb_bg_fcm_dialog = 0x7f020005;
        public static int hykb_bg_float_pop = 0x7f020006;
        public static int hykb_bg_keyboard_confirm_button_normal = 0x7f020007;
        public static int hykb_bg_keyboard_confirm_button_press = 0x7f020008;
        public static int hykb_bg_know_button = 0x7f020009;
        public static int hykb_bg_open_button = 0x7f02000a;
        public static int hykb_bg_teen_dialog = 0x7f02000b;
        public static int hykb_ic_back_default = 0x7f02000c;
        public static int hykb_icon_shutoff = 0x7f02000d;
        public static int hykb_icon_teen_hint = 0x7f02000e;
        public static int hykb_img_teen_head = 0x7f02000f;
    }

    public static final class style {

        private style() {
        }

        public static int TransparentTheme = 0x7f070000;
    }

    public static final class color {

        private color() {
        }

        public static int hykb_black = 0x7f010000;
        public static int hykb_gray = 0x7f010001;
        public static int hykb_green = 0x7f010002;
        public static int hykb_thin_gray = 0x7f010003;
        public static int hykb_thin_green = 0x7f010004;
        public static int hykb_white = 0x7f010005;
    }
}
