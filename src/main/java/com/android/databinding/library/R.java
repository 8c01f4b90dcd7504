package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131821671;

        private string() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558659;
        public static final int notification_action_tombstone = 2131558660;
        public static final int notification_template_custom_big = 2131558667;
        public static final int notification_template_icon_group = 2131558668;
        public static final int notification_template_part_chronometer = 2131558672;
        public static final int notification_template_part_time = 2131558673;

        private layout() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427360;

        private integer() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361820;
        public static final int action_divider = 2131361822;
        public static final int action_image = 2131361823;
        public static final int action_text = 2131361830;
        public static final int actions = 2131361831;
        public static final int async = 2131361856;
        public static final int blocking = 2131361889;
        public static final int chronometer = 2131361947;
        public static final int dataBinding = 2131361986;
        public static final int forever = 2131362068;
        public static final int icon = 2131362105;
        public static final int icon_group = 2131362106;
        public static final int info = 2131362139;
        public static final int italic = 2131362148;
        public static final int line1 = 2131362184;
        public static final int line3 = 2131362185;
        public static final int normal = 2131362269;
        public static final int notification_background = 2131362270;
        public static final int notification_main_column = 2131362271;
        public static final int notification_main_column_container = 2131362272;
        public static final int right_icon = 2131362637;
        public static final int right_side = 2131362638;
        public static final int text = 2131362760;
        public static final int text2 = 2131362762;
        public static final int time = 2131362791;
        public static final int title = 2131362792;

        private id() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231053;
        public static final int notification_bg = 2131231054;
        public static final int notification_bg_low = 2131231055;
        public static final int notification_bg_low_normal = 2131231056;
        public static final int notification_bg_low_pressed = 2131231057;
        public static final int notification_bg_normal = 2131231058;
        public static final int notification_bg_normal_pressed = 2131231059;
        public static final int notification_icon_background = 2131231060;
        public static final int notification_template_icon_bg = 2131231061;
        public static final int notification_template_icon_low_bg = 2131231062;
        public static final int notification_tile_bg = 2131231063;
        public static final int notify_panel_notification_icon_bg = 2131231064;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165275;
        public static final int compat_button_inset_vertical_material = 2131165276;
        public static final int compat_button_padding_horizontal_material = 2131165277;
        public static final int compat_button_padding_vertical_material = 2131165278;
        public static final int compat_control_corner_material = 2131165279;
        public static final int notification_action_icon_size = 2131165450;
        public static final int notification_action_text_size = 2131165451;
        public static final int notification_big_circle_margin = 2131165452;
        public static final int notification_content_margin_start = 2131165453;
        public static final int notification_large_icon_height = 2131165454;
        public static final int notification_large_icon_width = 2131165455;
        public static final int notification_main_column_padding_top = 2131165456;
        public static final int notification_media_narrow_margin = 2131165457;
        public static final int notification_right_icon_size = 2131165458;
        public static final int notification_right_side_padding_top = 2131165459;
        public static final int notification_small_icon_background_padding = 2131165460;
        public static final int notification_small_icon_size_as_large = 2131165461;
        public static final int notification_subtext_size = 2131165462;
        public static final int notification_top_pad = 2131165463;
        public static final int notification_top_pad_large_text = 2131165464;

        private dimen() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099900;
        public static final int notification_icon_bg_color = 2131099901;
        public static final int ripple_material_light = 2131099991;
        public static final int secondary_text_default_material_light = 2131099994;

        private color() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class attr {
        public static final int font = 2130968983;
        public static final int fontProviderAuthority = 2130968985;
        public static final int fontProviderCerts = 2130968986;
        public static final int fontProviderFetchStrategy = 2130968987;
        public static final int fontProviderFetchTimeout = 2130968988;
        public static final int fontProviderPackage = 2130968989;
        public static final int fontProviderQuery = 2130968990;
        public static final int fontStyle = 2130968991;
        public static final int fontWeight = 2130968993;

        private attr() {
        }
    }


    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886385;
        public static final int TextAppearance_Compat_Notification_Info = 2131886386;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886388;
        public static final int TextAppearance_Compat_Notification_Time = 2131886391;
        public static final int TextAppearance_Compat_Notification_Title = 2131886393;
        public static final int Widget_Compat_NotificationActionContainer = 2131886563;
        public static final int Widget_Compat_NotificationActionText = 2131886564;
        private style() {
        }
    }

    public static final class styleable {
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
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968983, 2130968991, 2130968992, 2130968993, 2130969439};

        private styleable() {
        }
    }
}
