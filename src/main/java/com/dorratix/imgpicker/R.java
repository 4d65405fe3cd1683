package com.dorratix.imgpicker;

/**
 *    desc   : 资源索引类
 */
public final class R {

    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131099688;
        public static int black10 = 2131099689;
        public static int black15 = 2131099690;
        public static int black20 = 2131099691;
        public static int black25 = 2131099692;
        public static int black30 = 2131099693;
        public static int black35 = 2131099694;
        public static int black40 = 2131099695;
        public static int black45 = 2131099696;
        public static int black5 = 2131099697;
        public static int black50 = 2131099698;
        public static int black55 = 2131099699;
        public static int black60 = 2131099700;
        public static int black65 = 2131099701;
        public static int black70 = 2131099702;
        public static int black75 = 2131099703;
        public static int black80 = 2131099704;
        public static int black85 = 2131099705;
        public static int black90 = 2131099706;
        public static int black95 = 2131099707;
        public static int blue = 2131099708;
        public static int color_background = 2131099726;
        public static int color_background_2 = 2131099727;
        public static int color_black = 2131099728;
        public static int color_gray_1 = 2131099729;
        public static int color_gray_2 = 2131099730;
        public static int color_main = 2131099731;
        public static int color_main_1a = 2131099732;
        public static int color_red = 2131099733;
        public static int color_split = 2131099734;
        public static int common_accent_color = 2131099735;
        public static int common_button_disable_color = 2131099736;
        public static int common_button_pressed_color = 2131099737;
        public static int common_cancel_text_color = 2131099738;
        public static int common_confirm_text_color = 2131099739;
        public static int common_icon_color = 2131099751;
        public static int common_line_color = 2131099752;
        public static int common_primary_color = 2131099753;
        public static int common_primary_dark_color = 2131099754;
        public static int common_text_color = 2131099755;
        public static int common_text_hint_color = 2131099756;
        public static int common_window_background_color = 2131099757;
        public static int gold = 2131099807;
        public static int gray = 2131099808;
        public static int green = 2131099809;
        public static int orange = 2131100645;
        public static int panda = 2131100646;
        public static int pink = 2131100647;
        public static int purple = 2131100656;
        public static int red = 2131100657;
        public static int transparent = 2131100672;
        public static int white = 2131100750;
        public static int white10 = 2131100751;
        public static int white15 = 2131100752;
        public static int white20 = 2131100753;
        public static int white25 = 2131100754;
        public static int white30 = 2131100755;
        public static int white35 = 2131100756;
        public static int white40 = 2131100757;
        public static int white45 = 2131100758;
        public static int white5 = 2131100759;
        public static int white50 = 2131100760;
        public static int white55 = 2131100761;
        public static int white60 = 2131100762;
        public static int white65 = 2131100763;
        public static int white70 = 2131100764;
        public static int white75 = 2131100765;
        public static int white80 = 2131100766;
        public static int white85 = 2131100767;
        public static int white90 = 2131100768;
        public static int white95 = 2131100769;
        public static int yellow = 2131100770;
    }

    public static final class anim {
        private anim() {
        }

        public static int layout_fall_down = 2130772004;
        public static int layout_fall_down_item = 2130772005;
        public static int left_in_activity = 2130772006;
        public static int left_out_activity = 2130772007;
        public static int right_in_activity = 2130772027;
        public static int right_out_activity = 2130772028;
    }

    public static final class integer {
        private integer() {
        }

        public static int activity_anim_duration = 2131427330;
        public static int window_anim_duration = 2131427403;
    }

    public static final class id {
        private id() {
        }

        public static int fab_image_select_floating = 2131362039;
        public static int fl_image_select_check = 2131362056;
        public static int iv_album_icon = 2131362114;
        public static int iv_image_select_check = 2131362116;
        public static int iv_image_select_image = 2131362117;
        public static int main = 2131362144;
        public static int rb_album_check = 2131362324;
        public static int rv_album_list = 2131362354;
        public static int rv_image_select_list = 2131362355;
        public static int tv_album_name = 2131362517;
        public static int tv_album_remark = 2131362518;
    }

    public static final class attr {
        private attr() {
        }

        public static int scaleRatio = 2130969715;
        public static int sizeRatio = 2130969844;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] RatioFrameLayout = {2130969844};
        public static int RatioFrameLayout_sizeRatio = 0;

        public static int[] ScaleImageView = {2130969715};
        public static int ScaleImageView_scaleRatio = 0;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int checkbox_checked_ic = 2131230855;
        public static int checkbox_disable_ic = 2131230856;
        public static int checkbox_selector = 2131230857;
        public static int compound_normal_ic = 2131230877;
        public static int image_error_ic = 2131230908;
        public static int image_loading_ic = 2131230909;
        public static int radiobutton_checked_ic = 2131230999;
        public static int radiobutton_disable_ic = 2131231000;
        public static int radiobutton_selector = 2131231001;
        public static int roll_accent_bg = 2131231006;
        public static int roll_accent_bg_gray = 2131231007;
        public static int succeed_ic = 2131231151;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_image_select = 2131558446;
        public static int album_dialog = 2131558447;
        public static int album_item = 2131558448;
        public static int image_select_item = 2131558470;
    }

    public static final class string {
        private string() {
        }

        public static int common_permission_activity_recognition = 2131951728;
        public static int common_permission_alert = 2131951729;
        public static int common_permission_calendar = 2131951730;
        public static int common_permission_call_log = 2131951731;
        public static int common_permission_camera = 2131951732;
        public static int common_permission_contacts = 2131951733;
        public static int common_permission_fail_1 = 2131951734;
        public static int common_permission_fail_2 = 2131951735;
        public static int common_permission_fail_3 = 2131951736;
        public static int common_permission_fail_4 = 2131951737;
        public static int common_permission_goto = 2131951738;
        public static int common_permission_install = 2131951739;
        public static int common_permission_location = 2131951740;
        public static int common_permission_location_background = 2131951741;
        public static int common_permission_microphone = 2131951742;
        public static int common_permission_notification = 2131951743;
        public static int common_permission_phone = 2131951744;
        public static int common_permission_sensors = 2131951745;
        public static int common_permission_setting = 2131951746;
        public static int common_permission_sms = 2131951747;
        public static int common_permission_storage = 2131951748;
        public static int common_permission_window = 2131951749;
        public static int image_select_all = 2131951772;
        public static int image_select_error = 2131951773;
        public static int image_select_max_hint = 2131951774;
        public static int image_select_title = 2131951775;
        public static int image_select_total = 2131951776;
    }
}
