package com.hc.fullscreennative;

public final class R {
    private R() {
    }

    public static final class color {
        public static int close_btn_color = 2131099733;
        public static int gnt_ad_green = 2131099837;
        public static int gnt_black = 2131099838;
        public static int gnt_blue = 2131099839;
        public static int gnt_gray = 2131099840;
        public static int gnt_green = 2131099841;
        public static int gnt_outline = 2131099842;
        public static int gnt_red = 2131099843;
        public static int gnt_test_background_color = 2131099844;
        public static int gnt_test_background_color_2 = 2131099845;
        public static int gnt_white = 2131099846;

        private color() {
        }
    }

    public static final class dimen {
        public static int close_btn_height = 2131165289;
        public static int close_btn_margin = 2131165290;
        public static int close_btn_text_size = 2131165291;
        public static int close_btn_width = 2131165292;
        public static int end_card_close_size = 2131165453;
        public static int end_card_close_text_size = 2131165454;
        public static int end_card_content_width = 2131165455;
        public static int end_card_cta_height = 2131165456;
        public static int gnt_ad_indicator_bar_height = 2131165496;
        public static int gnt_ad_indicator_bottom_margin = 2131165497;
        public static int gnt_ad_indicator_height = 2131165498;
        public static int gnt_ad_indicator_text_size = 2131165499;
        public static int gnt_ad_indicator_top_margin = 2131165500;
        public static int gnt_ad_indicator_width = 2131165501;
        public static int gnt_default_margin = 2131165502;
        public static int gnt_media_view_weight = 2131165503;
        public static int gnt_medium_cta_button_height = 2131165504;
        public static int gnt_medium_template_bottom_weight = 2131165505;
        public static int gnt_medium_template_top_weight = 2131165506;
        public static int gnt_no_margin = 2131165507;
        public static int gnt_no_size = 2131165508;
        public static int gnt_small_cta_button_height = 2131165509;
        public static int gnt_small_margin = 2131165510;
        public static int gnt_text_row_weight = 2131165511;
        public static int gnt_text_size_large = 2131165512;
        public static int gnt_text_size_small = 2131165513;
        public static int open_store_button_height = 2131166313;
        public static int open_store_button_min_width = 2131166314;
        public static int open_store_button_text_size = 2131166315;
        public static int open_store_button_width = 2131166316;
        public static int open_store_icon_size = 2131166317;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_circle = 2131230922;
        public static int bg_close_circle = 2131230923;
        public static int bg_fullscreen_end_card_cta = 2131230924;
        public static int bg_fullscreen_open_store = 2131230925;
        public static int bg_native_end_card = 2131230926;
        public static int button_background = 2131231084;
        public static int close_btn = 2131231086;
        public static int collapsible_close = 2131231087;
        public static int gnt_outline_shape = 2131231251;
        public static int gnt_rounded_corners_shape = 2131231252;
        public static int open_store_img = 2131231675;
        public static int rounded_corner = 2131231692;

        private drawable() {
        }
    }

    public static final class id {
        public static int ad_1 = 2131361867;
        public static int ad_2 = 2131361868;
        public static int ad_app_icon = 2131361869;
        public static int ad_badge = 2131361871;
        public static int ad_body = 2131361872;
        public static int ad_call_to_action = 2131361873;
        public static int ad_headline = 2131361877;
        public static int ad_media = 2131361880;
        public static int ad_notification_view = 2131361881;
        public static int ad_rating_bar = 2131361884;
        public static int background2 = 2131361942;
        public static int btn_close = 2131362060;

        public static int btn_close_second = 2131362061;
        public static int btn_open_store = 2131362065;
        public static int constraintLayout = 2131362132;
        public static int constraintLayout4 = 2131362133;
        public static int content = 2131362137;
        public static int content_container = 2131362139;

        public static int end_card_app_icon = 2131362218;
        public static int end_card_close = 2131362219;
        public static int end_card_cta = 2131362220;
        public static int end_card_headline = 2131362221;
        public static int flow = 2131362302;

        public static int guideline_v_60 = 2131362317;
        public static int guideline_vertical = 2131362318;
        public static int headline = 2131362321;
        public static int middle = 2131362901;
        public static int native_ad_view = 2131362951;
        public static int native_end_card = 2131362956;
        public static int native_end_card_content = 2131362957;
        public static int row_two = 2131363076;
        public static int tv_countdown = 2131363259;

        private id() {
        }
    }

    public static final class layout {
        public static int fullscreen_native = 2131558675;
        public static int fullscreen_native_double = 2131558676;
        public static int native_banner_bottom = 2131558839;
        public static int native_banner_bottomleft = 2131558840;
        public static int native_banner_bottomright = 2131558841;
        public static int native_banner_top = 2131558842;
        public static int native_banner_topleft = 2131558843;
        public static int native_banner_topright = 2131558844;
        public static int native_collapsible = 2131558845;
        public static int native_fullscreen_style_01 = 2131558846;
        public static int native_fullscreen_style_02 = 2131558847;
        public static int native_fullscreen_style_03 = 2131558848;
        public static int native_fullscreen_style_04 = 2131558849;
        public static int native_fullscreen_style_05 = 2131558850;
        public static int single_native_ad = 2131558888;

        private layout() {
        }
    }

    public static final class style {
        public static int AppTheme = 2132017166;
        public static int AppTheme_AdAttribution = 2132017167;
        public static int FullScreen = 2132017497;

        private style() {
        }
    }
}
