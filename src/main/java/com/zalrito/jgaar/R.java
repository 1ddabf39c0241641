package com.zalrito.jgaar;

public final class R {
    private R() {}
    public static final class anim {
        private anim() {}

        public static final int activity_slide_enter_bottom = 0x7f01000c;

        public static final int activity_slide_exit_bottom = 0x7f01000d;

        public static final int umcsdk_anim_loading = 0x7f01001a;
    }
    public static final class color {
        private color() {}

        public static final int color40black = 0x7f040029;

        public static final int colorAccent = 0x7f04002a;

        public static final int colorPrimary = 0x7f04002b;

        public static final int colorPrimaryDark = 0x7f04002c;
    }
    public static final class drawable {
        private drawable() {}

        public static final int dialog_bg = 0x7f060060;

        public static final int ic_launcher_background = 0x7f060061;

        public static final int ic_launcher_foreground = 0x7f060062;

        public static final int loading = 0x7f060063;

        public static final int logo_cm = 0x7f060064;

        public static final int logo_ct = 0x7f060065;

        public static final int logo_cu = 0x7f060066;

        public static final int main_bg = 0x7f060067;

        public static final int main_btn = 0x7f060068;

        public static final int main_btn_other = 0x7f060069;

        public static final int main_btn_pressed = 0x7f06006a;

        public static final int main_gif = 0x7f06006b;

        public static final int main_img_bg = 0x7f06006c;

        public static final int main_loading_gif = 0x7f06006d;

        public static final int main_logo = 0x7f06006e;

        public static final int main_top = 0x7f06006f;

        public static final int qq = 0x7f06007c;

        public static final int selected = 0x7f06007d;

        public static final int selector_btn_main = 0x7f06007e;

        public static final int selector_btn_other = 0x7f06007f;

        public static final int shape_layout_bottom = 0x7f060080;

        public static final int umcsdk_check_image = 0x7f060083;

        public static final int umcsdk_exception_bg = 0x7f060084;

        public static final int umcsdk_exception_icon = 0x7f060085;

        public static final int umcsdk_get_smscode_btn_bg = 0x7f060086;

        public static final int umcsdk_load_complete_w = 0x7f060087;

        public static final int umcsdk_load_dot_white = 0x7f060088;

        public static final int umcsdk_login_btn_bg = 0x7f060089;

        public static final int umcsdk_login_btn_normal = 0x7f06008a;

        public static final int umcsdk_login_btn_press = 0x7f06008b;

        public static final int umcsdk_login_btn_unable = 0x7f06008c;

        public static final int umcsdk_mobile_logo = 0x7f06008d;

        public static final int umcsdk_return_bg = 0x7f06008e;

        public static final int umcsdk_shape_input = 0x7f06008f;

        public static final int umcsdk_sms_normal = 0x7f060090;

        public static final int umcsdk_sms_press = 0x7f060091;

        public static final int umcsdk_sms_unable = 0x7f060092;

        public static final int umcsdk_toast_bg = 0x7f060093;

        public static final int umcsdk_uncheck_image = 0x7f060094;

        public static final int unselected = 0x7f060095;

        public static final int weixin = 0x7f060096;
    }
    public static final class id {
        private id() {}

        public static final int btn_auth = 0x7f070041;

        public static final int btn_auth_dialog = 0x7f070042;

        public static final int btn_auth_test_ui = 0x7f070043;

        public static final int btn_del = 0x7f070044;

        public static final int btn_pre = 0x7f070045;

        public static final int btn_setting = 0x7f070046;

        public static final int btn_token = 0x7f070047;

        public static final int image = 0x7f070061;

        public static final int layout_btn = 0x7f070064;

        public static final int layout_top = 0x7f070065;

        public static final int progressBar1 = 0x7f070076;
    }
    public static final class layout {
        private layout() {}

        public static final int activity_main = 0x7f0a001c;

        public static final int activity_other_setting = 0x7f0a001d;

        public static final int loading_alert = 0x7f0a001f;
    }
    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0b0002;

        public static final int ic_launcher_round = 0x7f0b0003;

        public static final int logo_cm = 0x7f0b0004;
    }
    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0c0020;

        public static final int gt4_device_not_supported = 0x7f0c0022;

        public static final int gt4_parameter_config_error = 0x7f0c0023;

        public static final int gt4_user_cancel = 0x7f0c0024;

        public static final int gt4_web_callback_error = 0x7f0c0025;

        public static final int gt4_web_view_load_error = 0x7f0c0026;

        public static final int gt4_web_view_ssl_error = 0x7f0c0027;
    }
    public static final class style {
        private style() {}

        public static final int ActivityDialogStyle = 0x7f0d0000;

        public static final int AppTheme = 0x7f0d0006;

        public static final int ButtonNormal = 0x7f0d00a4;

        public static final int gt4_captcha_dialog_style = 0x7f0d0164;
    }
    public static final class xml {
        private xml() {}

        public static final int network_security_config = 0x7f0f0000;
    }
}
