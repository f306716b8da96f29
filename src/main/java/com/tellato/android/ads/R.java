package com.tellato.android.ads;

public final class R {
    public static final class anim {
        public static final int ads_fade_in = 2131034112;
        public static final int ads_fade_out = 2131034113;
        public static final int rotator = 2131034114;
    }

    public static final class array {
        public static final int adsGA = 2131427328;
        public static final int adsImages = 2131427329;
        public static final int adsLinks = 2131427330;
        public static final int adsNames = 2131427331;
        public static final int adsTitles = 2131427332;
    }

    public static final class attr {
        public static final int adSize = 2130771974;
        public static final int adSizes = 2130771975;
        public static final int adUnitId = 2130771976;
        public static final int buttonSize = 2130771971;
        public static final int circleCrop = 2130771970;
        public static final int colorScheme = 2130771972;
        public static final int imageAspectRatio = 2130771969;
        public static final int imageAspectRatioAdjust = 2130771968;
        public static final int scopeUris = 2130771973;
    }

    public static final class color {
        public static final int ad_back = 2131296272;
        public static final int ad_free_apps = 2131296273;
        public static final int ad_text = 2131296274;
        public static final int ads_bg2 = 2131296275;
        public static final int common_google_signin_btn_text_dark = 2131296285;
        public static final int common_google_signin_btn_text_dark_default = 2131296256;
        public static final int common_google_signin_btn_text_dark_disabled = 2131296257;
        public static final int common_google_signin_btn_text_dark_focused = 2131296258;
        public static final int common_google_signin_btn_text_dark_pressed = 2131296259;
        public static final int common_google_signin_btn_text_light = 2131296286;
        public static final int common_google_signin_btn_text_light_default = 2131296260;
        public static final int common_google_signin_btn_text_light_disabled = 2131296261;
        public static final int common_google_signin_btn_text_light_focused = 2131296262;
        public static final int common_google_signin_btn_text_light_pressed = 2131296263;
        public static final int common_plus_signin_btn_text_dark = 2131296287;
        public static final int common_plus_signin_btn_text_dark_default = 2131296264;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131296265;
        public static final int common_plus_signin_btn_text_dark_focused = 2131296266;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131296267;
        public static final int common_plus_signin_btn_text_light = 2131296288;
        public static final int common_plus_signin_btn_text_light_default = 2131296268;
        public static final int common_plus_signin_btn_text_light_disabled = 2131296269;
        public static final int common_plus_signin_btn_text_light_focused = 2131296270;
        public static final int common_plus_signin_btn_text_light_pressed = 2131296271;
        public static final int fb_accent = 2131296276;
        public static final int fb_divider = 2131296277;
        public static final int fb_icons = 2131296278;
        public static final int fb_primary = 2131296279;
        public static final int fb_primary_dark = 2131296280;
        public static final int fb_primary_light = 2131296281;
        public static final int fb_primary_text = 2131296282;
        public static final int fb_secondary_text = 2131296283;
        public static final int green = 2131296284;
    }

    public static final class drawable {
        public static final int ads = 2130837504;
        public static final int ads2 = 2130837505;
        public static final int ads_close = 2130837506;
        public static final int ads_prezent = 2130837507;
        public static final int ads_prezent2 = 2130837508;
        public static final int ads_prezent3 = 2130837509;
        public static final int ads_prezent4 = 2130837510;
        public static final int ads_prezent5 = 2130837511;
        public static final int ads_prezent6 = 2130837512;
        public static final int app_icon = 2130837513;
        public static final int close_ad = 2130837514;
        public static final int cm = 2130837515;
        public static final int cm_entertainment = 2130837516;
        public static final int cm_games = 2130837517;
        public static final int cm_wallpapers = 2130837518;
        public static final int common_full_open_on_phone = 2130837519;
        public static final int common_google_signin_btn_icon_dark = 2130837520;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837521;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837522;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837523;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837524;
        public static final int common_google_signin_btn_icon_light = 2130837525;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837526;
        public static final int common_google_signin_btn_icon_light_focused = 2130837527;
        public static final int common_google_signin_btn_icon_light_normal = 2130837528;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837529;
        public static final int common_google_signin_btn_text_dark = 2130837530;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837531;
        public static final int common_google_signin_btn_text_dark_focused = 2130837532;
        public static final int common_google_signin_btn_text_dark_normal = 2130837533;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837534;
        public static final int common_google_signin_btn_text_light = 2130837535;
        public static final int common_google_signin_btn_text_light_disabled = 2130837536;
        public static final int common_google_signin_btn_text_light_focused = 2130837537;
        public static final int common_google_signin_btn_text_light_normal = 2130837538;
        public static final int common_google_signin_btn_text_light_pressed = 2130837539;
        public static final int common_ic_googleplayservices = 2130837540;
        public static final int common_plus_signin_btn_icon_dark = 2130837541;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837542;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837543;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837544;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837545;
        public static final int common_plus_signin_btn_icon_light = 2130837546;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837547;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837548;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837549;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837550;
        public static final int common_plus_signin_btn_text_dark = 2130837551;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837552;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837553;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837554;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837555;
        public static final int common_plus_signin_btn_text_light = 2130837556;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837557;
        public static final int common_plus_signin_btn_text_light_focused = 2130837558;
        public static final int common_plus_signin_btn_text_light_normal = 2130837559;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837560;
        public static final int crazy_shapes_s5 = 2130837561;
        public static final int custom_btn_acapulco = 2130837562;
        public static final int custom_btn_lemon_chiffon = 2130837563;
        public static final int exit_03_no = 2130837564;
        public static final int exit_03_question = 2130837565;
        public static final int exit_03_yes = 2130837566;
        public static final int fb_dol_blue = 2130837567;
        public static final int fb_dol_grey = 2130837568;
        public static final int fb_google = 2130837569;
        public static final int fb_gora_blue = 2130837570;
        public static final int fb_gora_grey = 2130837571;
        public static final int fb_krzyzyk = 2130837572;
        public static final int free_apps = 2130837573;
        public static final int google_play_badge = 2130837574;
        public static final int gp2_icon = 2130837575;
        public static final int ic_big_imega_quiz = 2130837576;
        public static final int ic_broken_glass = 2130837577;
        public static final int ic_draw = 2130837578;
        public static final int ic_electric_shock = 2130837579;
        public static final int ic_love_tester = 2130837580;
        public static final int ic_night_vision = 2130837581;
        public static final int ic_puzzle_for_all = 2130837582;
        public static final int ic_talking_friends = 2130837583;
        public static final int ic_water_drops = 2130837584;
        public static final int ic_water_drops_bubbles = 2130837585;
        public static final int icon = 2130837586;
        public static final int install = 2130837587;
        public static final int krzyzyk = 2130837588;
        public static final int loading = 2130837589;
        public static final int no_image = 2130837590;
        public static final int question = 2130837591;
    }

    public static final class id {
        public static final int adjust_height = 2131492864;
        public static final int adjust_width = 2131492865;
        public static final int ad_unit = 2131492891;
        public static final int amPm = 2131492917;
        public static final int auto = 2131492870;
        public static final int buttonCloseAds = 2131492884;
        public static final int dark = 2131492871;
        public static final int dialogButtonNO = 2131492881;
        public static final int dialogButtonOK = 2131492880;
        public static final int google_play_badge = 2131492896;
        public static final int horizontalScrollViewAds = 2131492902;
        public static final int hour = 2131492914;
        public static final int icon_only = 2131492867;
        public static final int imageAdClose = 2131492875;
        public static final int imageAdIcon = 2131492882;
        public static final int imageAdInterstital = 2131492874;
        public static final int imageDialogExit = 2131492877;
        public static final int imageView = 2131492909;
        public static final int imageViewAd = 2131492907;
        public static final int imageViewCMLogo = 2131492873;
        public static final int imageViewInstall = 2131492908;
        public static final int imgNativeAd = 2131492888;
        public static final int imgNativeAds = 2131492889;
        public static final int layoutAds = 2131492903;
        public static final int layoutAds1 = 2131492911;
        public static final int layoutAds2 = 2131492912;
        public static final int layoutNativeAd1 = 2131492904;
        public static final int layoutNativeAd3 = 2131492900;
        public static final int layoutNativeAdRender = 2131492910;
        public static final int layoutNativeAdRender300single = 2131492901;
        public static final int layoutNativeAppNext = 2131492887;
        public static final int light = 2131492872;
        public static final int listViewFreeApps = 2131492885;
        public static final int minute = 2131492915;
        public static final int native_ad_body = 2131492895;
        public static final int native_ad_call_to_action = 2131492898;
        public static final int native_ad_close = 2131492899;
        public static final int native_ad_icon = 2131492893;
        public static final int native_ad_media = 2131492897;
        public static final int native_ad_title = 2131492894;
        public static final int native_layout = 2131492892;
        public static final int none = 2131492866;
        public static final int question = 2131492876;
        public static final int seconds = 2131492916;
        public static final int standard = 2131492868;
        public static final int template_container = 2131492879;
        public static final int text = 2131492878;
        public static final int textView = 2131492906;
        public static final int textView1 = 2131492886;
        public static final int textViewAdTitle = 2131492883;
        public static final int timePicker = 2131492913;
        public static final int txtNativeAdDescription = 2131492905;
        public static final int txtNativeAdTitle = 2131492890;
        public static final int wide = 2131492869;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131230720;
    }

    public static final class layout {
        public static final int activity_splashscreen = 2130968576;
        public static final int adinterstitial = 2130968577;
        public static final int dialog_on_exit_main = 2130968578;
        public static final int item_ad = 2130968579;
        public static final int layout_crosspromo_ad = 2130968580;
        public static final int main = 2130968581;
        public static final int native_ad_appnext = 2130968582;
        public static final int native_ad_fb = 2130968583;
        public static final int native_ad_part_appnext = 2130968584;
        public static final int native_ad_render_300dp_single = 2130968585;
        public static final int natvie_ad_1 = 2130968586;
        public static final int natvie_ad_2 = 2130968587;
        public static final int natvie_ad_3 = 2130968588;
        public static final int natvie_ad_cross = 2130968589;
        public static final int natvie_ad_part = 2130968590;
        public static final int natvie_ad_render = 2130968591;
        public static final int natvie_ad_render_300dp = 2130968592;
        public static final int time_picker_dialog = 2130968593;
        public static final int time_picker_widget = 2130968594;
    }

    public static final class mipmap {
        public static final int ic_ad_choices = 2130903040;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131099648;
        public static final int gtm_default_container = 2131099649;
    }

    public static final class string {
        public static final int accept = 2131165208;
        public static final int action_settings = 2131165215;
        public static final int app_name = 2131165184;
        public static final int cancel = 2131165216;
        public static final int com_crashlytics_android_build_id = 2131165214;
        public static final int common_google_play_services_enable_button = 2131165189;
        public static final int common_google_play_services_enable_text = 2131165190;
        public static final int common_google_play_services_enable_title = 2131165191;
        public static final int common_google_play_services_install_button = 2131165192;
        public static final int common_google_play_services_install_text_phone = 2131165193;
        public static final int common_google_play_services_install_text_tablet = 2131165194;
        public static final int common_google_play_services_install_title = 2131165195;
        public static final int common_google_play_services_notification_ticker = 2131165196;
        public static final int common_google_play_services_unknown_issue = 2131165188;
        public static final int common_google_play_services_unsupported_text = 2131165197;
        public static final int common_google_play_services_unsupported_title = 2131165198;
        public static final int common_google_play_services_update_button = 2131165199;
        public static final int common_google_play_services_update_text = 2131165200;
        public static final int common_google_play_services_update_title = 2131165201;
        public static final int common_google_play_services_updating_text = 2131165202;
        public static final int common_google_play_services_updating_title = 2131165203;
        public static final int common_google_play_services_wear_update_text = 2131165204;
        public static final int common_open_on_phone = 2131165205;
        public static final int common_signin_button_text = 2131165206;
        public static final int common_signin_button_text_long = 2131165207;
        public static final int create_calendar_message = 2131165209;
        public static final int create_calendar_title = 2131165210;
        public static final int decline = 2131165211;
        public static final int dialog_loading_message = 2131165219;
        public static final int dialog_loading_title = 2131165220;
        public static final int dialog_no = 2131165221;
        public static final int dialog_question = 2131165222;
        public static final int dialog_yes = 2131165223;
        public static final int icon_desc = 2131165224;
        public static final int image_desc = 2131165225;
        public static final int store_picture_message = 2131165212;
        public static final int store_picture_title = 2131165213;
        public static final int tagmanager_preview_dialog_button = 2131165185;
        public static final int tagmanager_preview_dialog_message = 2131165186;
        public static final int tagmanager_preview_dialog_title = 2131165187;
        public static final int time = 2131165217;
        public static final int time_set = 2131165218;
        public static final int trademark = 2131165226;
    }

    public static final class style {
        public static final int LoadingProgressDialog = 2131361797;
        public static final int Theme_AppInvite_Preview = 2131361792;
        public static final int Theme_AppInvite_Preview_Base = 2131361793;
        public static final int Theme_IAPTheme = 2131361794;
        public static final int UnityThemeSelector = 2131361798;
        public static final int btnStyleAcapulco = 2131361795;
        public static final int btnStylelemon_chiffon = 2131361796;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {2130771974, 2130771975, 2130771976};
        public static final int[] LoadingImageView = {2130771968, 2130771969, 2130771970};
        public static final int[] SignInButton = {2130771971, 2130771972, 2130771973};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
