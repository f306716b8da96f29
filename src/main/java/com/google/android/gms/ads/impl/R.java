package com.google.android.gms.ads.impl;

public final class R {

    public static final class anim {
        public static final int ads_fade_in = 0x7f050000;
        public static final int ads_fade_out = 0x7f050001;
        public static final int rotator = 0x7f050002;
    }

    public static final class array {
        public static final int adsGA = 0x7f0b0000;
        public static final int adsImages = 0x7f0b0001;
        public static final int adsLinks = 0x7f0b0002;
        public static final int adsNames = 0x7f0b0003;
        public static final int adsTitles = 0x7f0b0004;
    }

    public static final class attr {
        public static final int adSize = 0x7f010006;
        public static final int adSizes = 0x7f010007;
        public static final int adUnitId = 0x7f010008;
        public static final int buttonSize = 0x7f010003;
        public static final int circleCrop = 0x7f010002;
        public static final int colorScheme = 0x7f010004;
        public static final int imageAspectRatio = 0x7f010001;
        public static final int imageAspectRatioAdjust = 0x7f010000;
        public static final int scopeUris = 0x7f010005;
    }

    public static final class color {
        public static final int ad_back = 0x7f090010;
        public static final int ad_free_apps = 0x7f090011;
        public static final int ad_text = 0x7f090012;
        public static final int ads_bg2 = 0x7f090013;
        public static final int common_google_signin_btn_text_dark = 0x7f09001d;
        public static final int common_google_signin_btn_text_dark_default = 0x7f090000;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f090001;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f090002;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f090003;
        public static final int common_google_signin_btn_text_light = 0x7f09001e;
        public static final int common_google_signin_btn_text_light_default = 0x7f090004;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f090005;
        public static final int common_google_signin_btn_text_light_focused = 0x7f090006;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f090007;
        public static final int common_plus_signin_btn_text_dark = 0x7f09001f;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f090008;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f090009;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f09000a;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f09000b;
        public static final int common_plus_signin_btn_text_light = 0x7f090020;
        public static final int common_plus_signin_btn_text_light_default = 0x7f09000c;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f09000d;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f09000e;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f09000f;
        public static final int fb_accent = 0x7f090014;
        public static final int fb_divider = 0x7f090015;
        public static final int fb_icons = 0x7f090016;
        public static final int fb_primary = 0x7f090017;
        public static final int fb_primary_dark = 0x7f090018;
        public static final int fb_primary_light = 0x7f090019;
        public static final int fb_primary_text = 0x7f09001a;
        public static final int fb_secondary_text = 0x7f09001b;
        public static final int green = 0x7f09001c;
    }

    public static final class drawable {
        public static final int ads = 0x7f020000;
        public static final int ads2 = 0x7f020001;
        public static final int ads_close = 0x7f020002;
        public static final int ads_prezent = 0x7f020003;
        public static final int ads_prezent2 = 0x7f020004;
        public static final int ads_prezent3 = 0x7f020005;
        public static final int ads_prezent4 = 0x7f020006;
        public static final int ads_prezent5 = 0x7f020007;
        public static final int ads_prezent6 = 0x7f020008;
        public static final int app_icon = 0x7f020009;
        public static final int close_ad = 0x7f02000a;
        public static final int cm = 0x7f02000b;
        public static final int cm_entertainment = 0x7f02000c;
        public static final int cm_games = 0x7f02000d;
        public static final int cm_wallpapers = 0x7f02000e;
        public static final int common_full_open_on_phone = 0x7f02000f;
        public static final int common_google_signin_btn_icon_dark = 0x7f020010;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020011;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f020012;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020013;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020014;
        public static final int common_google_signin_btn_icon_light = 0x7f020015;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f020016;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f020017;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f020018;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f020019;
        public static final int common_google_signin_btn_text_dark = 0x7f02001a;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f02001b;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f02001c;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f02001d;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f02001e;
        public static final int common_google_signin_btn_text_light = 0x7f02001f;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f020020;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020021;
        public static final int common_google_signin_btn_text_light_normal = 0x7f020022;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f020023;
        public static final int common_ic_googleplayservices = 0x7f020024;
        public static final int common_plus_signin_btn_icon_dark = 0x7f020025;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020026;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f020027;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020028;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f020029;
        public static final int common_plus_signin_btn_icon_light = 0x7f02002a;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f02002b;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f02002c;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f02002d;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f02002e;
        public static final int common_plus_signin_btn_text_dark = 0x7f02002f;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020030;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f020031;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f020032;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020033;
        public static final int common_plus_signin_btn_text_light = 0x7f020034;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f020035;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f020036;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f020037;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f020038;
        public static final int crazy_shapes_s5 = 0x7f020039;
        public static final int custom_btn_acapulco = 0x7f02003a;
        public static final int custom_btn_lemon_chiffon = 0x7f02003b;
        public static final int exit_03_no = 0x7f02003c;
        public static final int exit_03_question = 0x7f02003d;
        public static final int exit_03_yes = 0x7f02003e;
        public static final int fb_dol_blue = 0x7f02003f;
        public static final int fb_dol_grey = 0x7f020040;
        public static final int fb_google = 0x7f020041;
        public static final int fb_gora_blue = 0x7f020042;
        public static final int fb_gora_grey = 0x7f020043;
        public static final int fb_krzyzyk = 0x7f020044;
        public static final int free_apps = 0x7f020045;
        public static final int google_play_badge = 0x7f020046;
        public static final int gp2_icon = 0x7f020047;
        public static final int ic_big_imega_quiz = 0x7f020048;
        public static final int ic_broken_glass = 0x7f020049;
        public static final int ic_draw = 0x7f02004a;
        public static final int ic_electric_shock = 0x7f02004b;
        public static final int ic_love_tester = 0x7f02004c;
        public static final int ic_night_vision = 0x7f02004d;
        public static final int ic_puzzle_for_all = 0x7f02004e;
        public static final int ic_talking_friends = 0x7f02004f;
        public static final int ic_water_drops = 0x7f020050;
        public static final int ic_water_drops_bubbles = 0x7f020051;
        public static final int icon = 0x7f020052;
        public static final int install = 0x7f020053;
        public static final int krzyzyk = 0x7f020054;
        public static final int loading = 0x7f020055;
        public static final int no_image = 0x7f020056;
        public static final int question = 0x7f020057;
    }

    public static final class id {
        public static final int ad_unit = 0x7f0c001b;
        public static final int adjust_height = 0x7f0c0000;
        public static final int adjust_width = 0x7f0c0001;
        public static final int amPm = 0x7f0c0035;
        public static final int auto = 0x7f0c0006;
        public static final int buttonCloseAds = 0x7f0c0014;
        public static final int dark = 0x7f0c0007;
        public static final int dialogButtonNO = 0x7f0c0011;
        public static final int dialogButtonOK = 0x7f0c0010;
        public static final int google_play_badge = 0x7f0c0020;
        public static final int horizontalScrollViewAds = 0x7f0c0026;
        public static final int hour = 0x7f0c0032;
        public static final int icon_only = 0x7f0c0003;
        public static final int imageAdClose = 0x7f0c000b;
        public static final int imageAdIcon = 0x7f0c0012;
        public static final int imageAdInterstital = 0x7f0c000a;
        public static final int imageDialogExit = 0x7f0c000d;
        public static final int imageView = 0x7f0c002d;
        public static final int imageViewAd = 0x7f0c002b;
        public static final int imageViewCMLogo = 0x7f0c0009;
        public static final int imageViewInstall = 0x7f0c002c;
        public static final int imgNativeAd = 0x7f0c0018;
        public static final int imgNativeAds = 0x7f0c0019;
        public static final int layoutAds = 0x7f0c0027;
        public static final int layoutAds1 = 0x7f0c002f;
        public static final int layoutAds2 = 0x7f0c0030;
        public static final int layoutNativeAd1 = 0x7f0c0028;
        public static final int layoutNativeAd3 = 0x7f0c0024;
        public static final int layoutNativeAdRender = 0x7f0c002e;
        public static final int layoutNativeAdRender300single = 0x7f0c0025;
        public static final int layoutNativeAppNext = 0x7f0c0017;
        public static final int light = 0x7f0c0008;
        public static final int listViewFreeApps = 0x7f0c0015;
        public static final int minute = 0x7f0c0033;
        public static final int native_ad_body = 0x7f0c001f;
        public static final int native_ad_call_to_action = 0x7f0c0022;
        public static final int native_ad_close = 0x7f0c0023;
        public static final int native_ad_icon = 0x7f0c001d;
        public static final int native_ad_media = 0x7f0c0021;
        public static final int native_ad_title = 0x7f0c001e;
        public static final int native_layout = 0x7f0c001c;
        public static final int none = 0x7f0c0002;
        public static final int question = 0x7f0c000c;
        public static final int seconds = 0x7f0c0034;
        public static final int standard = 0x7f0c0004;
        public static final int template_container = 0x7f0c000f;
        public static final int text = 0x7f0c000e;
        public static final int textView = 0x7f0c002a;
        public static final int textView1 = 0x7f0c0016;
        public static final int textViewAdTitle = 0x7f0c0013;
        public static final int timePicker = 0x7f0c0031;
        public static final int txtNativeAdDescription = 0x7f0c0029;
        public static final int txtNativeAdTitle = 0x7f0c001a;
        public static final int wide = 0x7f0c0005;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f080000;
    }

    public static final class layout {
        public static final int activity_splashscreen = 0x7f040000;
        public static final int adinterstitial = 0x7f040001;
        public static final int dialog_on_exit_main = 0x7f040002;
        public static final int item_ad = 0x7f040003;
        public static final int layout_crosspromo_ad = 0x7f040004;
        public static final int main = 0x7f040005;
        public static final int native_ad_appnext = 0x7f040006;
        public static final int native_ad_fb = 0x7f040007;
        public static final int native_ad_part_appnext = 0x7f040008;
        public static final int native_ad_render_300dp_single = 0x7f040009;
        public static final int natvie_ad_1 = 0x7f04000a;
        public static final int natvie_ad_2 = 0x7f04000b;
        public static final int natvie_ad_3 = 0x7f04000c;
        public static final int natvie_ad_cross = 0x7f04000d;
        public static final int natvie_ad_part = 0x7f04000e;
        public static final int natvie_ad_render = 0x7f04000f;
        public static final int natvie_ad_render_300dp = 0x7f040010;
        public static final int time_picker_dialog = 0x7f040011;
        public static final int time_picker_widget = 0x7f040012;
    }

    public static final class mipmap {
        public static final int ic_ad_choices = 0x7f030000;
    }

    public static final class raw {
        public static final int gtm_analytics = 0x7f060000;
        public static final int gtm_default_container = 0x7f060001;
    }

    public static final class string {
        public static final int accept = 0x7f070018;
        public static final int action_settings = 0x7f07001f;
        public static final int app_name = 0x7f070000;
        public static final int cancel = 0x7f070020;
        public static final int com_crashlytics_android_build_id = 0x7f07001e;
        public static final int common_google_play_services_enable_button = 0x7f070005;
        public static final int common_google_play_services_enable_text = 0x7f070006;
        public static final int common_google_play_services_enable_title = 0x7f070007;
        public static final int common_google_play_services_install_button = 0x7f070008;
        public static final int common_google_play_services_install_text_phone = 0x7f070009;
        public static final int common_google_play_services_install_text_tablet = 0x7f07000a;
        public static final int common_google_play_services_install_title = 0x7f07000b;
        public static final int common_google_play_services_notification_ticker = 0x7f07000c;
        public static final int common_google_play_services_unknown_issue = 0x7f070004;
        public static final int common_google_play_services_unsupported_text = 0x7f07000d;
        public static final int common_google_play_services_unsupported_title = 0x7f07000e;
        public static final int common_google_play_services_update_button = 0x7f07000f;
        public static final int common_google_play_services_update_text = 0x7f070010;
        public static final int common_google_play_services_update_title = 0x7f070011;
        public static final int common_google_play_services_updating_text = 0x7f070012;
        public static final int common_google_play_services_updating_title = 0x7f070013;
        public static final int common_google_play_services_wear_update_text = 0x7f070014;
        public static final int common_open_on_phone = 0x7f070015;
        public static final int common_signin_button_text = 0x7f070016;
        public static final int common_signin_button_text_long = 0x7f070017;
        public static final int create_calendar_message = 0x7f070019;
        public static final int create_calendar_title = 0x7f07001a;
        public static final int decline = 0x7f07001b;
        public static final int dialog_loading_message = 0x7f070023;
        public static final int dialog_loading_title = 0x7f070024;
        public static final int dialog_no = 0x7f070025;
        public static final int dialog_question = 0x7f070026;
        public static final int dialog_yes = 0x7f070027;
        public static final int icon_desc = 0x7f070028;
        public static final int image_desc = 0x7f070029;
        public static final int store_picture_message = 0x7f07001c;
        public static final int store_picture_title = 0x7f07001d;
        public static final int tagmanager_preview_dialog_button = 0x7f070001;
        public static final int tagmanager_preview_dialog_message = 0x7f070002;
        public static final int tagmanager_preview_dialog_title = 0x7f070003;
        public static final int time = 0x7f070021;
        public static final int time_set = 0x7f070022;
        public static final int trademark = 0x7f07002a;
    }

    public static final class style {
        public static final int LoadingProgressDialog = 0x7f0a0005;
        public static final int Theme_AppInvite_Preview = 0x7f0a0000;
        public static final int Theme_AppInvite_Preview_Base = 0x7f0a0001;
        public static final int Theme_IAPTheme = 0x7f0a0002;
        public static final int UnityThemeSelector = 0x7f0a0006;
        public static final int btnStyleAcapulco = 0x7f0a0003;
        public static final int btnStylelemon_chiffon = 0x7f0a0004;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
