package com.common.adlibrary;

public final class R {
  private R() {}

  public static final class color {
    public static int addsubutils_text = 2131099675;

    public static int background_color = 2131099708;

    public static int bg_text_press = 2131099713;

    public static int black = 2131099714;

    public static int black_transparent_aa = 2131099716;

    public static int blue_hot_word = 2131099717;

    public static int colorAccent = 2131099736;

    public static int colorDivide = 2131099737;

    public static int colorPrimary = 2131099738;

    public static int colorPrimaryDark = 2131099739;

    public static int colorTextDeep = 2131099740;

    public static int colorTextMiddle = 2131099741;

    public static int color_ffca00 = 2131099742;

    public static int divider = 2131099797;

    public static int gender_select_girl_normal = 2131099804;

    public static int gray = 2131099805;

    public static int gray_hot_word = 2131099806;

    public static int label_bule = 2131099834;

    public static int label_color = 2131099835;

    public static int light_blue = 2131099838;

    public static int light_coffee = 2131099839;

    public static int light_pink = 2131099840;

    public static int light_red = 2131099841;

    public static int light_translucent = 2131099842;

    public static int light_white = 2131099843;

    public static int mbridge_demo_blank = 2131100413;

    public static int mbridge_demo_blue = 2131100414;

    public static int mbridge_demo_gray = 2131100415;

    public static int mbridge_demo_green = 2131100416;

    public static int mbridge_demo_orange = 2131100417;

    public static int mbridge_demo_white = 2131100418;

    public static int navigation_bar_inactive = 2131100475;

    public static int orange = 2131100503;

    public static int red = 2131100513;

    public static int transparent = 2131100535;

    public static int tt_white = 2131100589;

    public static int white = 2131100594;

    public static int yellow_hot_word = 2131100595;

    public static int yellow_hot_word_3 = 2131100596;

    private color() {}
  }

  public static final class drawable {
    public static int btn_bg_blue = 2131231012;

    public static int btn_bg_creative = 2131231013;

    public static int btn_bg_red = 2131231015;

    public static int closeadimg = 2131231029;

    public static int dislike_icon = 2131231058;

    public static int mbridge_native_feeds_cta = 2131231172;

    public static int mbridge_shape_blue_radius_btn = 2131231173;

    private drawable() {}
  }

  public static final class id {
    public static int ad_choices_container = 2131361898;

    public static int ad_options_view = 2131361903;

    public static int ad_title_creative_btn_layout = 2131361908;

    public static int advertiser_textView = 2131361914;

    public static int body_text_view = 2131362013;

    public static int btn_listitem_remove = 2131362061;

    public static int btn_listitem_stop = 2131362062;

    public static int cta_button = 2131362118;

    public static int icon_image_view = 2131362294;

    public static int icon_source_layout = 2131362296;

    public static int image_view_icon_view = 2131362303;

    public static int iv_listitem_dislike = 2131362337;

    public static int iv_listitem_icon = 2131362338;

    public static int iv_listitem_image = 2131362339;

    public static int iv_listitem_square_image = 2131362340;

    public static int iv_listitem_square_video = 2131362341;

    public static int iv_listitem_video = 2131362342;

    public static int logo = 2131362391;

    public static int lv_dislike_custom = 2131362393;

    public static int main_root = 2131362397;

    public static int media_view_container = 2131362423;

    public static int native_ad_body = 2131362470;

    public static int native_ad_call_to_action = 2131362471;

    public static int native_ad_icon = 2131362472;

    public static int native_ad_media = 2131362473;

    public static int native_ad_social_context = 2131362474;

    public static int native_ad_sponsored_label = 2131362475;

    public static int native_ad_title = 2131362476;

    public static int native_ad_unit = 2131362477;

    public static int native_cta = 2131362482;

    public static int native_icon_image = 2131362483;

    public static int native_icon_view = 2131362484;

    public static int native_main_image = 2131362485;

    public static int native_outer_view = 2131362487;

    public static int native_privacy_information_icon_image = 2131362488;

    public static int native_sponsored_text_view = 2131362489;

    public static int native_text = 2131362490;

    public static int native_title = 2131362491;

    public static int splashClose = 2131362717;

    public static int textView = 2131362782;

    public static int title_text_view = 2131362802;

    public static int tt_ad_logo = 2131362820;

    public static int tt_creative_btn = 2131362821;

    public static int tv_listitem_ad_desc = 2131362869;

    public static int tv_listitem_ad_source = 2131362870;

    public static int tv_listitem_ad_title = 2131362871;

    private id() {}
  }

  public static final class layout {
    public static int dlg_dislike_custom = 2131558485;

    public static int listitem_ad_download_btn_layout = 2131558552;

    public static int listitem_ad_icon_source_layout = 2131558553;

    public static int listitem_ad_large_pic = 2131558554;

    public static int listitem_ad_large_video = 2131558555;

    public static int listitem_ad_square_pic_layout = 2131558556;

    public static int listitem_ad_square_video = 2131558557;

    public static int listitem_ad_title_creative_btn_layout = 2131558558;

    public static int mybannerlayout = 2131558633;

    public static int myfull = 2131558634;

    public static int mynativelayout = 2131558635;

    public static int native_ad = 2131558636;

    public static int native_ad_list_item = 2131558637;

    public static int native_ad_pangle_list_item = 2131558638;

    public static int native_ad_unit = 2131558639;

    public static int native_banner_ad_unit = 2131558640;

    public static int native_custom_ad_view = 2131558641;

    private layout() {}
  }

  public static final class mipmap {
    public static int app_icon = 2131755008;

    public static int mybannerone = 2131755021;

    public static int myfullad = 2131755022;

    public static int mynative = 2131755023;

    private mipmap() {}
  }

  public static final class raw {
    public static int keep = 2131886083;

    private raw() {}
  }

  public static final class string {
    public static int ad_clicked = 2131951644;

    public static int ad_load_failed = 2131951645;

    public static int ad_loaded = 2131951646;

    public static int ad_loading = 2131951647;

    public static int adview_type = 2131951648;

    public static int app_name = 2131951705;

    public static int icon_desc = 2131951812;

    public static int image_desc = 2131951813;

    public static int load_native_ad = 2131951829;

    public static int load_native_ads_hscroll = 2131951830;

    public static int load_native_ads_recycler = 2131951831;

    public static int load_native_ads_template = 2131951832;

    public static int load_other_native_ads = 2131951833;

    public static int reload_native_ads_hscroll = 2131951983;

    public static int show_code = 2131951993;

    public static int sponsored = 2131951999;

    public static int style = 2131952018;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2132017200;

    public static int AppTheme_AdAttribution = 2132017201;

    private style() {}
  }
}
