package com.appodeal.ads.adapters.amazon;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int adSize = 2130903075;
        public static final int adSizes = 2130903076;
        public static final int adUnitId = 2130903077;
        public static final int font = 2130903355;
        public static final int fontProviderAuthority = 2130903357;
        public static final int fontProviderCerts = 2130903358;
        public static final int fontProviderFetchStrategy = 2130903359;
        public static final int fontProviderFetchTimeout = 2130903360;
        public static final int fontProviderPackage = 2130903361;
        public static final int fontProviderQuery = 2130903362;
        public static final int fontStyle = 2130903363;
        public static final int fontWeight = 2130903365;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034586;
        public static final int notification_icon_bg_color = 2131034587;
        public static final int notification_material_background_media_default_color = 2131034588;
        public static final int primary_text_default_material_dark = 2131034595;
        public static final int ripple_material_light = 2131034600;
        public static final int secondary_text_default_material_dark = 2131034601;
        public static final int secondary_text_default_material_light = 2131034602;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099737;
        public static final int compat_button_inset_vertical_material = 2131099738;
        public static final int compat_button_padding_horizontal_material = 2131099739;
        public static final int compat_button_padding_vertical_material = 2131099740;
        public static final int compat_control_corner_material = 2131099741;
        public static final int notification_action_icon_size = 2131099968;
        public static final int notification_action_text_size = 2131099969;
        public static final int notification_big_circle_margin = 2131099970;
        public static final int notification_content_margin_start = 2131099971;
        public static final int notification_large_icon_height = 2131099972;
        public static final int notification_large_icon_width = 2131099973;
        public static final int notification_main_column_padding_top = 2131099974;
        public static final int notification_media_narrow_margin = 2131099975;
        public static final int notification_right_icon_size = 2131099976;
        public static final int notification_right_side_padding_top = 2131099977;
        public static final int notification_small_icon_background_padding = 2131099978;
        public static final int notification_small_icon_size_as_large = 2131099979;
        public static final int notification_subtext_size = 2131099980;
        public static final int notification_top_pad = 2131099981;
        public static final int notification_top_pad_large_text = 2131099982;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165646;
        public static final int notification_bg = 2131165647;
        public static final int notification_bg_low = 2131165648;
        public static final int notification_bg_low_normal = 2131165649;
        public static final int notification_bg_low_pressed = 2131165650;
        public static final int notification_bg_normal = 2131165651;
        public static final int notification_bg_normal_pressed = 2131165652;
        public static final int notification_icon_background = 2131165653;
        public static final int notification_template_icon_bg = 2131165654;
        public static final int notification_template_icon_low_bg = 2131165655;
        public static final int notification_tile_bg = 2131165656;
        public static final int notify_panel_notification_icon_bg = 2131165657;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296299;
        public static final int action_container = 2131296307;
        public static final int action_divider = 2131296309;
        public static final int action_image = 2131296310;
        public static final int action_text = 2131296316;
        public static final int actions = 2131296317;
        public static final int async = 2131296327;
        public static final int blocking = 2131296332;
        public static final int cancel_action = 2131296386;
        public static final int chronometer = 2131296396;
        public static final int end_padder = 2131296434;
        public static final int forever = 2131296449;
        public static final int icon = 2131296459;
        public static final int icon_group = 2131296462;
        public static final int info = 2131296494;
        public static final int italic = 2131296496;
        public static final int line1 = 2131296502;
        public static final int line3 = 2131296503;
        public static final int media_actions = 2131296511;
        public static final int normal = 2131296560;
        public static final int notification_background = 2131296561;
        public static final int notification_main_column = 2131296562;
        public static final int notification_main_column_container = 2131296563;
        public static final int right_icon = 2131296587;
        public static final int right_side = 2131296588;
        public static final int status_bar_latest_event_content = 2131296652;
        public static final int text = 2131296668;
        public static final int text2 = 2131296669;
        public static final int time = 2131296679;
        public static final int title = 2131296680;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int google_play_services_version = 2131361800;
        public static final int status_bar_notification_info_maxnum = 2131361813;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131492978;
        public static final int notification_action_tombstone = 2131492979;
        public static final int notification_media_action = 2131492980;
        public static final int notification_media_cancel_action = 2131492981;
        public static final int notification_template_big_media = 2131492982;
        public static final int notification_template_big_media_custom = 2131492983;
        public static final int notification_template_big_media_narrow = 2131492984;
        public static final int notification_template_big_media_narrow_custom = 2131492985;
        public static final int notification_template_custom_big = 2131492986;
        public static final int notification_template_icon_group = 2131492987;
        public static final int notification_template_lines_media = 2131492988;
        public static final int notification_template_media = 2131492989;
        public static final int notification_template_media_custom = 2131492990;
        public static final int notification_template_part_chronometer = 2131492991;
        public static final int notification_template_part_time = 2131492992;

        private layout() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131820606;
        public static final int s1 = 2131820804;
        public static final int s2 = 2131820805;
        public static final int s3 = 2131820806;
        public static final int s4 = 2131820807;
        public static final int s5 = 2131820808;
        public static final int s6 = 2131820809;
        public static final int s7 = 2131820810;
        public static final int status_bar_notification_info_overflow = 2131820857;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886467;
        public static final int TextAppearance_Compat_Notification_Info = 2131886468;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131886469;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886470;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886471;
        public static final int TextAppearance_Compat_Notification_Media = 2131886472;
        public static final int TextAppearance_Compat_Notification_Time = 2131886473;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131886474;
        public static final int TextAppearance_Compat_Notification_Title = 2131886475;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131886476;
        public static final int Theme_IAPTheme = 2131886530;
        public static final int Widget_Compat_NotificationActionContainer = 2131886698;
        public static final int Widget_Compat_NotificationActionText = 2131886699;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = {
                R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903355, 2130903363, 2130903364, 2130903365, 2130903769};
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

        private styleable() {
        }
    }
}
