package com.google.firebase;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130903370;
        public static final int fontProviderAuthority = 2130903372;
        public static final int fontProviderCerts = 2130903373;
        public static final int fontProviderFetchStrategy = 2130903374;
        public static final int fontProviderFetchTimeout = 2130903375;
        public static final int fontProviderPackage = 2130903376;
        public static final int fontProviderQuery = 2130903377;
        public static final int fontStyle = 2130903378;
        public static final int fontWeight = 2130903380;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131034264;
        public static final int notification_icon_bg_color = 2131034265;
        public static final int notification_material_background_media_default_color = 2131034266;
        public static final int primary_text_default_material_dark = 2131034271;
        public static final int ripple_material_light = 2131034277;
        public static final int secondary_text_default_material_dark = 2131034279;
        public static final int secondary_text_default_material_light = 2131034280;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131100502;
        public static final int compat_button_inset_vertical_material = 2131100503;
        public static final int compat_button_padding_horizontal_material = 2131100504;
        public static final int compat_button_padding_vertical_material = 2131100505;
        public static final int compat_control_corner_material = 2131100506;
        public static final int notification_action_icon_size = 2131100650;
        public static final int notification_action_text_size = 2131100651;
        public static final int notification_big_circle_margin = 2131100652;
        public static final int notification_content_margin_start = 2131100653;
        public static final int notification_large_icon_height = 2131100654;
        public static final int notification_large_icon_width = 2131100655;
        public static final int notification_main_column_padding_top = 2131100656;
        public static final int notification_media_narrow_margin = 2131100657;
        public static final int notification_right_icon_size = 2131100658;
        public static final int notification_right_side_padding_top = 2131100659;
        public static final int notification_small_icon_background_padding = 2131100660;
        public static final int notification_small_icon_size_as_large = 2131100661;
        public static final int notification_subtext_size = 2131100662;
        public static final int notification_top_pad = 2131100663;
        public static final int notification_top_pad_large_text = 2131100664;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131165637;
        public static final int notification_bg = 2131165638;
        public static final int notification_bg_low = 2131165639;
        public static final int notification_bg_low_normal = 2131165640;
        public static final int notification_bg_low_pressed = 2131165641;
        public static final int notification_bg_normal = 2131165642;
        public static final int notification_bg_normal_pressed = 2131165643;
        public static final int notification_icon_background = 2131165644;
        public static final int notification_template_icon_bg = 2131165645;
        public static final int notification_template_icon_low_bg = 2131165646;
        public static final int notification_tile_bg = 2131165647;
        public static final int notify_panel_notification_icon_bg = 2131165648;
    }

    public static final class id {
        private id() {
        }

        public static final int action0 = 2131230726;
        public static final int action_container = 2131230734;
        public static final int action_divider = 2131230736;
        public static final int action_image = 2131230737;
        public static final int action_text = 2131230743;
        public static final int actions = 2131230744;
        public static final int async = 2131230761;
        public static final int blocking = 2131230768;
        public static final int cancel_action = 2131230849;
        public static final int chronometer = 2131230859;
        public static final int end_padder = 2131230916;
        public static final int forever = 2131230934;
        public static final int icon = 2131230958;
        public static final int icon_group = 2131230959;
        public static final int info = 2131230989;
        public static final int italic = 2131230999;
        public static final int line1 = 2131231047;
        public static final int line3 = 2131231048;
        public static final int media_actions = 2131231061;
        public static final int normal = 2131231088;
        public static final int notification_background = 2131231089;
        public static final int notification_main_column = 2131231090;
        public static final int notification_main_column_container = 2131231091;
        public static final int right_icon = 2131231195;
        public static final int right_side = 2131231196;
        public static final int status_bar_latest_event_content = 2131231263;
        public static final int text = 2131231275;
        public static final int text2 = 2131231277;
        public static final int time = 2131231291;
        public static final int title = 2131231292;
    }

    public static final class integer {
        private integer() {
        }

        public static final int cancel_button_image_alpha = 2131296260;
        public static final int google_play_services_version = 2131296282;
        public static final int status_bar_notification_info_maxnum = 2131296289;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131427418;
        public static final int notification_action_tombstone = 2131427419;
        public static final int notification_media_action = 2131427420;
        public static final int notification_media_cancel_action = 2131427421;
        public static final int notification_template_big_media = 2131427422;
        public static final int notification_template_big_media_custom = 2131427423;
        public static final int notification_template_big_media_narrow = 2131427424;
        public static final int notification_template_big_media_narrow_custom = 2131427425;
        public static final int notification_template_custom_big = 2131427426;
        public static final int notification_template_icon_group = 2131427427;
        public static final int notification_template_lines_media = 2131427428;
        public static final int notification_template_media = 2131427429;
        public static final int notification_template_media_custom = 2131427430;
        public static final int notification_template_part_chronometer = 2131427431;
        public static final int notification_template_part_time = 2131427432;
    }

    public static final class string {
        private string() {
        }

        public static final int common_google_play_services_unknown_issue = 2131624021;
        public static final int status_bar_notification_info_overflow = 2131624771;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131689751;
        public static final int TextAppearance_Compat_Notification_Info = 2131689752;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131689753;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689754;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689755;
        public static final int TextAppearance_Compat_Notification_Media = 2131689756;
        public static final int TextAppearance_Compat_Notification_Time = 2131689757;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131689758;
        public static final int TextAppearance_Compat_Notification_Title = 2131689759;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131689760;
        public static final int Widget_Compat_NotificationActionContainer = 2131689929;
        public static final int Widget_Compat_NotificationActionText = 2131689930;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = {2130903372, 2130903373, 2130903374, 2130903375, 2130903376, 2130903377};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903370, 2130903378, 2130903379, 2130903380, 2130903720};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
    }
}
