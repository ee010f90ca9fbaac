package com.caldevia.convoy;

public final class R {
  private R() {}

  public static final class anim {
    public static final int dialog_slide_down = 0x7f01001c;

    public static final int dialog_slide_up = 0x7f01001d;

    public static final int transition_in_from_left = 0x7f010032;

    public static final int transition_in_from_right = 0x7f010033;

    public static final int transition_out_to_bottom = 0x7f010034;

    public static final int transition_out_to_left = 0x7f010035;

    public static final int transition_out_to_right = 0x7f010036;

    private anim() {}
  }

  public static final class attr {
    public static final int accent_color = 0x7f040002;

    public static final int background_color = 0x7f04005d;

    public static final int bottom_navigation_background_color = 0x7f04008c;

    public static final int convoy_button_color = 0x7f04019a;

    public static final int divider_color = 0x7f0401da;

    public static final int main_text_color = 0x7f040342;

    public static final int metaButtonBarButtonStyle = 0x7f040395;

    public static final int metaButtonBarStyle = 0x7f040396;

    public static final int roundSelector = 0x7f04044e;

    public static final int sonos_logo_color = 0x7f040498;

    public static final int video_url = 0x7f040598;

    private attr() {}
  }

  public static final class color {
    public static final int accent = 0x7f060019;

    public static final int background = 0x7f06001e;

    public static final int background_dark = 0x7f06001f;

    public static final int bg_chip_state_list = 0x7f060024;

    public static final int bg_chip_state_text_color_list = 0x7f060025;

    public static final int black = 0x7f060026;

    public static final int blackPlayerControls = 0x7f060027;

    public static final int black_overlay = 0x7f060028;

    public static final int black_transparent = 0x7f060029;

    public static final int bottom_bar_background = 0x7f06002a;

    public static final int bottom_bar_background_dark = 0x7f06002b;

    public static final int btn_email_login = 0x7f060036;

    public static final int btn_subscribe = 0x7f060037;

    public static final int category_background = 0x7f060055;

    public static final int category_color_1 = 0x7f060056;

    public static final int category_color_10 = 0x7f060057;

    public static final int category_color_2 = 0x7f060058;

    public static final int category_color_3 = 0x7f060059;

    public static final int category_color_4 = 0x7f06005a;

    public static final int category_color_5 = 0x7f06005b;

    public static final int category_color_6 = 0x7f06005c;

    public static final int category_color_7 = 0x7f06005d;

    public static final int category_color_8 = 0x7f06005e;

    public static final int category_color_9 = 0x7f06005f;

    public static final int colorAccent = 0x7f060060;

    public static final int colorBlack = 0x7f060061;

    public static final int colorHighlight = 0x7f060062;

    public static final int colorPayCarDisabled = 0x7f060063;

    public static final int colorPrimary = 0x7f060064;

    public static final int colorPrimaryDark = 0x7f060065;

    public static final int colorPrimaryText = 0x7f060066;

    public static final int colorWhite = 0x7f060067;

    public static final int colorWhiteTransparent = 0x7f060068;

    public static final int color_979899 = 0x7f060069;

    public static final int convoy_sports_background = 0x7f060086;

    public static final int convoy_sports_main = 0x7f060087;

    public static final int divider_for_clear = 0x7f0600b2;

    public static final int divider_for_dark = 0x7f0600b3;

    public static final int error = 0x7f0600b4;

    public static final int gray = 0x7f0600c0;

    public static final int highlight = 0x7f0600c1;

    public static final int ic_launcher_background = 0x7f0600c4;

    public static final int item_off = 0x7f0600c5;

    public static final int live_color = 0x7f0600c6;

    public static final int main_switch_color = 0x7f06027a;

    public static final int no_internet_background = 0x7f060367;

    public static final int paywall_button = 0x7f06036b;

    public static final int paywall_color = 0x7f06036c;

    public static final int paywall_color_end = 0x7f06036d;

    public static final int paywall_color_start = 0x7f06036e;

    public static final int separator = 0x7f06037d;

    public static final int share_button = 0x7f06037e;

    public static final int teal_200 = 0x7f060385;

    public static final int transparent = 0x7f060388;

    public static final int twitter_color = 0x7f060389;

    public static final int white = 0x7f06038a;

    private color() {}
  }

  public static final class dimen {
    public static final int carousel_banner_spacing = 0x7f070057;

    public static final int carousel_spacing = 0x7f070058;

    public static final int no_spacing = 0x7f07037b;

    public static final int search_hide_height = 0x7f07038b;

    private dimen() {}
  }

  public static final class drawable {
    public static final int bg_banner_login = 0x7f08007a;

    public static final int bg_banner_main = 0x7f08007b;

    public static final int bg_bubble = 0x7f08007c;

    public static final int bg_card_form = 0x7f08007d;

    public static final int bg_cbd1dc_border = 0x7f08007e;

    public static final int bg_input_email_normal = 0x7f08007f;

    public static final int bg_input_password_normal = 0x7f080080;

    public static final int bg_payment_method = 0x7f080081;

    public static final int bottom_dialog_bg = 0x7f080082;

    public static final int bottom_dialog_dark_bg = 0x7f080083;

    public static final int btn_email_login = 0x7f080088;

    public static final int btn_email_login_disabled = 0x7f080089;

    public static final int btn_email_login_normal = 0x7f08008a;

    public static final int btn_payment_method = 0x7f08008b;

    public static final int btn_subscribe = 0x7f080090;

    public static final int btn_subscribe_disabled = 0x7f080091;

    public static final int btn_subscribe_normal = 0x7f080092;

    public static final int chooser_background = 0x7f0800cb;

    public static final int color_progress_seek = 0x7f0800cc;

    public static final int custom_tab_indicator = 0x7f0800f7;

    public static final int download_for_offline = 0x7f080102;

    public static final int downloaded_for_offline = 0x7f080103;

    public static final int exo_notification_fastforward = 0x7f080134;

    public static final int exo_notification_rewind = 0x7f080139;

    public static final int ic__downloaded = 0x7f080157;

    public static final int ic_account = 0x7f080158;

    public static final int ic_account_normal = 0x7f080159;

    public static final int ic_account_selected = 0x7f08015a;

    public static final int ic_amex = 0x7f08015c;

    public static final int ic_apple = 0x7f08015d;

    public static final int ic_arrow = 0x7f08015e;

    public static final int ic_arrow_back = 0x7f08015f;

    public static final int ic_arrow_down = 0x7f080161;

    public static final int ic_arrow_upward = 0x7f080162;

    public static final int ic_back = 0x7f080165;

    public static final int ic_back_s = 0x7f080166;

    public static final int ic_ball = 0x7f080167;

    public static final int ic_baseline_notifications = 0x7f080168;

    public static final int ic_baseline_skip_next_24 = 0x7f080169;

    public static final int ic_category_list = 0x7f080170;

    public static final int ic_category_list_s = 0x7f080171;

    public static final int ic_check = 0x7f080172;

    public static final int ic_check_circle = 0x7f080173;

    public static final int ic_chevron_right = 0x7f080175;

    public static final int ic_clear_all = 0x7f080176;

    public static final int ic_close = 0x7f080179;

    public static final int ic_convoy_letters = 0x7f08017a;

    public static final int ic_convoy_mini = 0x7f08017b;

    public static final int ic_convoy_placa = 0x7f08017c;

    public static final int ic_convoydeportes = 0x7f08017d;

    public static final int ic_delete_download = 0x7f08017e;

    public static final int ic_description = 0x7f08017f;

    public static final int ic_description_fill = 0x7f080180;

    public static final int ic_dismiss = 0x7f080183;

    public static final int ic_done = 0x7f080184;

    public static final int ic_download = 0x7f080185;

    public static final int ic_download_compleate_n = 0x7f080186;

    public static final int ic_download_complete = 0x7f080187;

    public static final int ic_download_done = 0x7f080188;

    public static final int ic_download_n = 0x7f080189;

    public static final int ic_downloaded = 0x7f08018a;

    public static final int ic_downloaded_half_played = 0x7f08018b;

    public static final int ic_downloaded_played = 0x7f08018c;

    public static final int ic_downloading = 0x7f08018d;

    public static final int ic_drag_handle = 0x7f08018e;

    public static final int ic_email = 0x7f08018f;

    public static final int ic_facebook_svg = 0x7f080190;

    public static final int ic_favorite = 0x7f080191;

    public static final int ic_favorite_border = 0x7f080192;

    public static final int ic_favorite_normal = 0x7f080193;

    public static final int ic_favorite_selected = 0x7f080194;

    public static final int ic_forward_10 = 0x7f080195;

    public static final int ic_fullscreen = 0x7f080196;

    public static final int ic_fullscreen_close = 0x7f080197;

    public static final int ic_fwd_30 = 0x7f080198;

    public static final int ic_fwd_30_notification = 0x7f080199;

    public static final int ic_google_sign_in = 0x7f08019a;

    public static final int ic_history = 0x7f0801bb;

    public static final int ic_home = 0x7f0801bc;

    public static final int ic_instagram = 0x7f0801bd;

    public static final int ic_launcher_background = 0x7f0801bf;

    public static final int ic_launcher_foreground = 0x7f0801c0;

    public static final int ic_live = 0x7f0801c1;

    public static final int ic_logo = 0x7f0801c2;

    public static final int ic_logo_gray = 0x7f0801c3;

    public static final int ic_logoconvoy = 0x7f0801c4;

    public static final int ic_logoconvoy_01 = 0x7f0801c5;

    public static final int ic_love_heart_svg = 0x7f0801c6;

    public static final int ic_mastercard = 0x7f0801ca;

    public static final int ic_menu = 0x7f0801d1;

    public static final int ic_mexican_flag = 0x7f0801d2;

    public static final int ic_more = 0x7f0801d3;

    public static final int ic_more_horiz = 0x7f0801d4;

    public static final int ic_more_vert = 0x7f0801d5;

    public static final int ic_not_stared = 0x7f08025d;

    public static final int ic_notifications_active = 0x7f08025e;

    public static final int ic_notifications_off = 0x7f08025f;

    public static final int ic_on_playlist = 0x7f080260;

    public static final int ic_open_in_new = 0x7f080261;

    public static final int ic_password = 0x7f080264;

    public static final int ic_pause = 0x7f080265;

    public static final int ic_pause_circle = 0x7f080266;

    public static final int ic_pause_circle_filled = 0x7f080267;

    public static final int ic_pause_notification = 0x7f080268;

    public static final int ic_pause_old = 0x7f080269;

    public static final int ic_pause_yellow = 0x7f08026a;

    public static final int ic_paypal = 0x7f08026b;

    public static final int ic_play = 0x7f08026c;

    public static final int ic_play_circle = 0x7f08026d;

    public static final int ic_play_circle_filled = 0x7f08026e;

    public static final int ic_play_list = 0x7f08026f;

    public static final int ic_play_list_fill = 0x7f080270;

    public static final int ic_play_notification = 0x7f080271;

    public static final int ic_play_old = 0x7f080272;

    public static final int ic_play_yellow = 0x7f080273;

    public static final int ic_player_seek_bar_thumb = 0x7f080274;

    public static final int ic_playlist_add = 0x7f080275;

    public static final int ic_podcast = 0x7f080276;

    public static final int ic_podcast_24 = 0x7f080277;

    public static final int ic_podcast_normal = 0x7f080278;

    public static final int ic_podcast_selected = 0x7f080279;

    public static final int ic_pw_01 = 0x7f08027a;

    public static final int ic_pw_02 = 0x7f08027b;

    public static final int ic_pw_03 = 0x7f08027c;

    public static final int ic_pw_04 = 0x7f08027d;

    public static final int ic_pw_05 = 0x7f08027e;

    public static final int ic_pw_06 = 0x7f08027f;

    public static final int ic_pw_07 = 0x7f080280;

    public static final int ic_pw_08 = 0x7f080281;

    public static final int ic_pw_09 = 0x7f080282;

    public static final int ic_pw_10 = 0x7f080283;

    public static final int ic_pw_11 = 0x7f080284;

    public static final int ic_pw_12 = 0x7f080285;

    public static final int ic_pw_13 = 0x7f080286;

    public static final int ic_pw_14 = 0x7f080287;

    public static final int ic_pw_15 = 0x7f080288;

    public static final int ic_pw_16 = 0x7f080289;

    public static final int ic_pw_17 = 0x7f08028a;

    public static final int ic_pw_18 = 0x7f08028b;

    public static final int ic_pw_19 = 0x7f08028c;

    public static final int ic_pw_20 = 0x7f08028d;

    public static final int ic_radio = 0x7f08028e;

    public static final int ic_radio_normal = 0x7f08028f;

    public static final int ic_radio_selected = 0x7f080290;

    public static final int ic_replay_10 = 0x7f080292;

    public static final int ic_rwd_30 = 0x7f080293;

    public static final int ic_rwd_30_notification = 0x7f080294;

    public static final int ic_search = 0x7f080295;

    public static final int ic_settings = 0x7f080297;

    public static final int ic_share = 0x7f080298;

    public static final int ic_sigin_apple = 0x7f080299;

    public static final int ic_sigin_facebook = 0x7f08029a;

    public static final int ic_sigin_google = 0x7f08029b;

    public static final int ic_sigin_twitter = 0x7f08029c;

    public static final int ic_sign_in_facebook = 0x7f08029d;

    public static final int ic_sign_in_google = 0x7f08029e;

    public static final int ic_sign_in_twitter = 0x7f08029f;

    public static final int ic_skip_previous = 0x7f0802a0;

    public static final int ic_sonos = 0x7f0802a1;

    public static final int ic_sonos_s2 = 0x7f0802a2;

    public static final int ic_sort = 0x7f0802a3;

    public static final int ic_stared = 0x7f0802a4;

    public static final int ic_stop = 0x7f0802a5;

    public static final int ic_stop_notification = 0x7f0802a6;

    public static final int ic_trophy = 0x7f0802a7;

    public static final int ic_twitter_sign_in = 0x7f0802a8;

    public static final int ic_twitter_svg = 0x7f0802a9;

    public static final int ic_video = 0x7f0802ab;

    public static final int ic_view_flipper_indicator = 0x7f0802ac;

    public static final int ic_visa = 0x7f0802ad;

    public static final int ic_youtube = 0x7f0802b6;

    public static final int img_account_placeholder = 0x7f0802b7;

    public static final int img_anonymous = 0x7f0802b8;

    public static final int img_anonymous_b = 0x7f0802b9;

    public static final int img_podcast_placeholder_103x103dp = 0x7f0802ba;

    public static final int img_podcast_placeholder_112x117dp = 0x7f0802bb;

    public static final int img_podcast_placeholder_117x128dp = 0x7f0802bc;

    public static final int img_podcast_placeholder_165x165dp = 0x7f0802bd;

    public static final int img_podcast_placeholder_295x295dp = 0x7f0802be;

    public static final int img_podcast_placeholder_340x227dp = 0x7f0802bf;

    public static final int img_podcast_placeholder_42x42dp = 0x7f0802c0;

    public static final int img_podcast_placeholder_44x44dp = 0x7f0802c1;

    public static final int media3_notification_pause = 0x7f080322;

    public static final int media3_notification_play = 0x7f080323;

    public static final int navigation_view_colored = 0x7f080373;

    public static final int pay_wall_a = 0x7f080386;

    public static final int pay_wall_b = 0x7f080387;

    public static final int pay_wall_c = 0x7f080388;

    public static final int paywall_background = 0x7f080389;

    public static final int paywall_bg = 0x7f08038a;

    public static final int paywall_pag_0 = 0x7f08038b;

    public static final int podcasts_transparency_mask = 0x7f08038c;

    public static final int radio_cover = 0x7f0803b6;

    public static final int round_selector = 0x7f0803b7;

    public static final int round_selector_mask = 0x7f0803b8;

    public static final int rounded_view = 0x7f0803b9;

    public static final int rounded_view_gray = 0x7f0803ba;

    public static final int text_input_color = 0x7f0803bd;

    private drawable() {}
  }

  public static final class font {
    public static final int bold = 0x7f090000;

    public static final int google_sans_bold = 0x7f090001;

    public static final int google_sans_medium = 0x7f090002;

    public static final int google_sans_regular = 0x7f090003;

    public static final int medium = 0x7f090004;

    public static final int regular = 0x7f090005;

    public static final int sans = 0x7f090007;

    private font() {}
  }

  public static final class id {
    public static final int about_linear = 0x7f0a000e;

    public static final int action_episodesListFragment_to_episodeDetailFragment = 0x7f0a0040;

    public static final int action_favoritesHome_to_episodeDetailFragment = 0x7f0a0041;

    public static final int action_favoritesHome_to_episodesListFragment = 0x7f0a0042;

    public static final int action_favoritesHome_to_favoritesListFragment = 0x7f0a0043;

    public static final int action_liveHome_to_episodesListFragment = 0x7f0a0045;

    public static final int action_podcastGridFragment_to_episodesListFragment = 0x7f0a004b;

    public static final int action_podcastHome_to_episodeDetailFragment = 0x7f0a004c;

    public static final int action_podcastHome_to_episodesListFragment = 0x7f0a004d;

    public static final int action_podcastHome_to_podcastGridFragment = 0x7f0a004e;

    public static final int action_searchHome_to_episodesListFragment = 0x7f0a004f;

    public static final int action_searchHome_to_podcastGridFragment = 0x7f0a0050;

    public static final int action_settings = 0x7f0a0051;

    public static final int add_favorite = 0x7f0a005d;

    public static final int appCompatImageButton2 = 0x7f0a006a;

    public static final int appCompatImageView = 0x7f0a006b;

    public static final int app_version_text_view = 0x7f0a006c;

    public static final int arrow = 0x7f0a006e;

    public static final int backward_button = 0x7f0a007a;

    public static final int bannerImageView = 0x7f0a007b;

    public static final int banner_image_view = 0x7f0a007c;

    public static final int banners_recycler_view = 0x7f0a007d;

    public static final int black_mask_view = 0x7f0a0084;

    public static final int bottomNavView = 0x7f0a0088;

    public static final int btn_already_account = 0x7f0a0093;

    public static final int btn_apple_sign_in = 0x7f0a0094;

    public static final int btn_cancel = 0x7f0a0095;

    public static final int btn_circular_apple_sign_in = 0x7f0a0096;

    public static final int btn_circular_facebook_sign_in = 0x7f0a0097;

    public static final int btn_circular_google_sign_in = 0x7f0a0098;

    public static final int btn_circular_twitter_sign_in = 0x7f0a0099;

    public static final int btn_delete = 0x7f0a009a;

    public static final int btn_download = 0x7f0a009b;

    public static final int btn_enter = 0x7f0a009c;

    public static final int btn_facebook_sign_in = 0x7f0a009d;

    public static final int btn_forgot_password = 0x7f0a009e;

    public static final int btn_fwd = 0x7f0a009f;

    public static final int btn_google_sign_in = 0x7f0a00a0;

    public static final int btn_login_email = 0x7f0a00a1;

    public static final int btn_play = 0x7f0a00a2;

    public static final int btn_play_pause = 0x7f0a00a3;

    public static final int btn_radio_play = 0x7f0a00a4;

    public static final int btn_restore_purchases = 0x7f0a00a5;

    public static final int btn_rwd = 0x7f0a00a6;

    public static final int btn_share = 0x7f0a00a7;

    public static final int btn_sing_up = 0x7f0a00a8;

    public static final int btn_subscribe = 0x7f0a00a9;

    public static final int btn_subscribe_now = 0x7f0a00aa;

    public static final int btn_twitter_sign_in = 0x7f0a00ab;

    public static final int bubble = 0x7f0a00ac;

    public static final int button4 = 0x7f0a00ae;

    public static final int button_close = 0x7f0a00b4;

    public static final int button_play_promo = 0x7f0a00b6;

    public static final int button_try_again = 0x7f0a00b7;

    public static final int cardPodcastImage = 0x7f0a00bc;

    public static final int cardTitleMyConvoy = 0x7f0a00bd;

    public static final int cardTitlePodcastHome = 0x7f0a00be;

    public static final int cardTitleSearchHome = 0x7f0a00bf;

    public static final int cardView = 0x7f0a00c0;

    public static final int card_live_image = 0x7f0a00c1;

    public static final int card_number = 0x7f0a00c2;

    public static final int cardholder_name = 0x7f0a00c3;

    public static final int categories_recycler_view = 0x7f0a00d3;

    public static final int category_podcasts_text_view = 0x7f0a00d4;

    public static final int category_text_view = 0x7f0a00d5;

    public static final int category_title = 0x7f0a00d6;

    public static final int category_title_text_view = 0x7f0a00d7;

    public static final int change_convoy_button = 0x7f0a00e0;

    public static final int check_by_all_episodes = 0x7f0a00e1;

    public static final int check_by_downloaded = 0x7f0a00e2;

    public static final int check_by_listening = 0x7f0a00e3;

    public static final int check_by_played = 0x7f0a00e4;

    public static final int check_by_podcasts = 0x7f0a00e5;

    public static final int check_by_unplayed = 0x7f0a00e6;

    public static final int check_oldest_first = 0x7f0a00e7;

    public static final int check_recent_first = 0x7f0a00e8;

    public static final int chip_friday = 0x7f0a00eb;

    public static final int chip_group_scroll_view = 0x7f0a00ec;

    public static final int chip_monday = 0x7f0a00ed;

    public static final int chip_saturday = 0x7f0a00ee;

    public static final int chip_sunday = 0x7f0a00ef;

    public static final int chip_thursday = 0x7f0a00f0;

    public static final int chip_tuesday = 0x7f0a00f1;

    public static final int chip_wednesday = 0x7f0a00f2;

    public static final int clear_all_card_view = 0x7f0a00f6;

    public static final int collapsing_toolbar = 0x7f0a00fd;

    public static final int confirm_button = 0x7f0a0109;

    public static final int constraintLayout = 0x7f0a010c;

    public static final int constraintLayout2 = 0x7f0a010d;

    public static final int container = 0x7f0a010e;

    public static final int container_card_view = 0x7f0a0110;

    public static final int content = 0x7f0a0112;

    public static final int content_title_text_view = 0x7f0a0114;

    public static final int convoy_button = 0x7f0a0118;

    public static final int convoy_live_text_view = 0x7f0a0119;

    public static final int convoy_sports_button = 0x7f0a011a;

    public static final int coverCardView = 0x7f0a011e;

    public static final int cover_image_view = 0x7f0a011f;

    public static final int current_show_text_view = 0x7f0a0122;

    public static final int date = 0x7f0a0128;

    public static final int days_chip_group = 0x7f0a012a;

    public static final int delete_account_button = 0x7f0a012f;

    public static final int delete_item_button = 0x7f0a0130;

    public static final int description = 0x7f0a0133;

    public static final int description_button = 0x7f0a0134;

    public static final int description_scroll_view = 0x7f0a0135;

    public static final int description_text_view = 0x7f0a0136;

    public static final int detailBar = 0x7f0a013c;

    public static final int divider = 0x7f0a0146;

    public static final int divider1 = 0x7f0a0147;

    public static final int divider2 = 0x7f0a0148;

    public static final int divider4 = 0x7f0a0149;

    public static final int download_button = 0x7f0a014a;

    public static final int downloaded_list = 0x7f0a014b;

    public static final int downloaded_list_order = 0x7f0a014c;

    public static final int duration = 0x7f0a0156;

    public static final int duration_text_view = 0x7f0a0157;

    public static final int dynamic_margin = 0x7f0a0158;

    public static final int elapsed_time = 0x7f0a0160;

    public static final int email_textView = 0x7f0a0162;

    public static final int end_time_text_view = 0x7f0a0169;

    public static final int episodeDetailFragment = 0x7f0a016c;

    public static final int episode_can_play_text_view = 0x7f0a016d;

    public static final int episode_date = 0x7f0a016e;

    public static final int episode_description = 0x7f0a016f;

    public static final int episode_description_text_view = 0x7f0a0170;

    public static final int episode_duration = 0x7f0a0171;

    public static final int episode_list = 0x7f0a0172;

    public static final int episode_play_pause_button = 0x7f0a0173;

    public static final int episode_play_video_button = 0x7f0a0174;

    public static final int episode_release_date_text_view = 0x7f0a0175;

    public static final int episode_title = 0x7f0a0176;

    public static final int episode_title_text_view = 0x7f0a0177;

    public static final int episodesListFragment = 0x7f0a0178;

    public static final int episodes_list_nav = 0x7f0a0179;

    public static final int episodes_order_button = 0x7f0a017a;

    public static final int episodes_recycler_view = 0x7f0a017b;

    public static final int error_text_view = 0x7f0a017c;

    public static final int error_view = 0x7f0a017d;

    public static final int exit_player = 0x7f0a0180;

    public static final int expiration_date = 0x7f0a01b6;

    public static final int fab = 0x7f0a01b7;

    public static final int faq_linear = 0x7f0a01b9;

    public static final int favoritesHome = 0x7f0a01ba;

    public static final int favoritesListFragment = 0x7f0a01bb;

    public static final int favorites_nav = 0x7f0a01bc;

    public static final int favorites_recycler_view = 0x7f0a01bd;

    public static final int favorites_text_view = 0x7f0a01be;

    public static final int featured_podcasts = 0x7f0a01bf;

    public static final int featured_podcasts_and_category = 0x7f0a01c0;

    public static final int featured_social_networks = 0x7f0a01c1;

    public static final int final_subscription_message_text_view = 0x7f0a01c6;

    public static final int form = 0x7f0a01d3;

    public static final int forward_button = 0x7f0a01d4;

    public static final int fragNavHost = 0x7f0a01d5;

    public static final int frameLayout = 0x7f0a01d7;

    public static final int full_card_cover_image_view = 0x7f0a01d9;

    public static final int full_cover_constraint_layout = 0x7f0a01da;

    public static final int full_cover_image_view = 0x7f0a01db;

    public static final int full_play_pause_button = 0x7f0a01dc;

    public static final int full_screen_image = 0x7f0a01dd;

    public static final int full_screen_image_button = 0x7f0a01de;

    public static final int full_sub_title_text_view = 0x7f0a01df;

    public static final int full_title_text_view = 0x7f0a01e0;

    public static final int google_sign_in_button = 0x7f0a01e6;

    public static final int grid_favorite = 0x7f0a01e9;

    public static final int guideline2 = 0x7f0a01ed;

    public static final int guideline3 = 0x7f0a01ee;

    public static final int guideline4 = 0x7f0a01ef;

    public static final int guideline5 = 0x7f0a01f0;

    public static final int header_constraint_layout = 0x7f0a01f1;

    public static final int hideSearchView = 0x7f0a01f3;

    public static final int homeRecyclerView = 0x7f0a01f8;

    public static final int home_nav = 0x7f0a01f9;

    public static final int hyphen_text_view = 0x7f0a01fd;

    public static final int ic_logo = 0x7f0a01fe;

    public static final int ic_logo_constraint = 0x7f0a01ff;

    public static final int ic_sign_in_facebook = 0x7f0a0200;

    public static final int ic_sign_in_facebook_constraint = 0x7f0a0201;

    public static final int ic_sign_in_google = 0x7f0a0202;

    public static final int ic_sign_in_google_constraint = 0x7f0a0203;

    public static final int ic_sign_in_twitter = 0x7f0a0204;

    public static final int ic_sign_in_twitter_constraint = 0x7f0a0205;

    public static final int imageView2 = 0x7f0a020e;

    public static final int imageView3 = 0x7f0a020f;

    public static final int imageView4 = 0x7f0a0210;

    public static final int imageView5 = 0x7f0a0211;

    public static final int imageView6 = 0x7f0a0212;

    public static final int imageView7 = 0x7f0a0213;

    public static final int imageView9 = 0x7f0a0214;

    public static final int image_container_card_view = 0x7f0a0215;

    public static final int image_radio_live = 0x7f0a0216;

    public static final int image_vew_promoted_banner = 0x7f0a0217;

    public static final int includePlayer = 0x7f0a0219;

    public static final int indicator = 0x7f0a021c;

    public static final int info_flipper = 0x7f0a021e;

    public static final int info_flipper_indicator_left = 0x7f0a021f;

    public static final int info_flipper_indicator_right = 0x7f0a0220;

    public static final int info_primary = 0x7f0a0221;

    public static final int info_secondary = 0x7f0a0222;

    public static final int input_password = 0x7f0a0224;

    public static final int input_text_email = 0x7f0a0225;

    public static final int input_text_password = 0x7f0a0226;

    public static final int input_username = 0x7f0a0227;

    public static final int is_played_linear_layour = 0x7f0a022a;

    public static final int item_view = 0x7f0a022e;

    public static final int items_recycler_view = 0x7f0a022f;

    public static final int join_convoy_description = 0x7f0a0230;

    public static final int left_text_view = 0x7f0a0238;

    public static final int linearLayout = 0x7f0a023e;

    public static final int linearLayoutCompat = 0x7f0a023f;

    public static final int linearLayoutCompat2 = 0x7f0a0240;

    public static final int linearLayoutCompat3 = 0x7f0a0241;

    public static final int linearLayoutCompat4 = 0x7f0a0242;

    public static final int linearLayoutCompat5 = 0x7f0a0243;

    public static final int linearLive = 0x7f0a0244;

    public static final int linear_account = 0x7f0a0245;

    public static final int linear_all_episodes = 0x7f0a0246;

    public static final int linear_download_episode = 0x7f0a0247;

    public static final int linear_downloaded = 0x7f0a0248;

    public static final int linear_episodes = 0x7f0a0249;

    public static final int linear_free_account = 0x7f0a024a;

    public static final int linear_history = 0x7f0a024b;

    public static final int linear_layout_app_version = 0x7f0a024c;

    public static final int linear_listening = 0x7f0a024d;

    public static final int linear_mark_as_played = 0x7f0a024e;

    public static final int linear_older_first = 0x7f0a024f;

    public static final int linear_play_list = 0x7f0a0250;

    public static final int linear_played = 0x7f0a0251;

    public static final int linear_podcasts = 0x7f0a0252;

    public static final int linear_recent_first = 0x7f0a0253;

    public static final int linear_share_episode = 0x7f0a0254;

    public static final int linear_sing_in_out = 0x7f0a0255;

    public static final int linear_social_buttons = 0x7f0a0256;

    public static final int linear_unplayed = 0x7f0a0257;

    public static final int list = 0x7f0a0258;

    public static final int little_player = 0x7f0a025b;

    public static final int liveFragment = 0x7f0a025c;

    public static final int live_image_card = 0x7f0a025d;

    public static final int live_indicator_constraint_layout = 0x7f0a025e;

    public static final int live_items_recycler_view = 0x7f0a0262;

    public static final int live_nav = 0x7f0a0263;

    public static final int loading = 0x7f0a0264;

    public static final int loading_bar = 0x7f0a0265;

    public static final int loading_card_view = 0x7f0a0266;

    public static final int loading_circle = 0x7f0a0267;

    public static final int loading_content_indicator = 0x7f0a0268;

    public static final int loading_episodes_progress_bar = 0x7f0a0269;

    public static final int loading_live_progress = 0x7f0a026b;

    public static final int loading_login = 0x7f0a026c;

    public static final int loading_view = 0x7f0a026d;

    public static final int login_error = 0x7f0a026f;

    public static final int login_layout = 0x7f0a0270;

    public static final int login_method_text_view = 0x7f0a0271;

    public static final int login_title = 0x7f0a0272;

    public static final int logo_image_view = 0x7f0a0273;

    public static final int mail_text_view = 0x7f0a0276;

    public static final int main = 0x7f0a0277;

    public static final int main_nav_graph = 0x7f0a0278;

    public static final int main_view = 0x7f0a0279;

    public static final int main_view_constraint = 0x7f0a027a;

    public static final int main_view_layout = 0x7f0a027b;

    public static final int main_view_recycler_view = 0x7f0a027c;

    public static final int material_toolbar = 0x7f0a0294;

    public static final int maybe_later_text_view = 0x7f0a0297;

    public static final int media_container = 0x7f0a0299;

    public static final int message_text_view = 0x7f0a029c;

    public static final int minPlayerSubtitle = 0x7f0a029f;

    public static final int miniPlayPause = 0x7f0a02a1;

    public static final int miniPlayerTitle = 0x7f0a02a2;

    public static final int mini_cover_image_view = 0x7f0a02a3;

    public static final int mini_forward_button = 0x7f0a02a4;

    public static final int mini_play_pause_button = 0x7f0a02a5;

    public static final int mini_player_linear_layout = 0x7f0a02a6;

    public static final int mini_progress_indicator = 0x7f0a02a7;

    public static final int mini_subtitle_text_view = 0x7f0a02a8;

    public static final int mini_title_text_view = 0x7f0a02a9;

    public static final int nanana_img = 0x7f0a0307;

    public static final int new_episodes_linear_layout = 0x7f0a0315;

    public static final int new_episodes_text_view = 0x7f0a0316;

    public static final int new_products = 0x7f0a0317;

    public static final int next = 0x7f0a0318;

    public static final int no_episode_hint = 0x7f0a031b;

    public static final int no_internet_layout = 0x7f0a031c;

    public static final int now_live_text_view = 0x7f0a0323;

    public static final int on_play_list_button = 0x7f0a0329;

    public static final int only_titl_text_view = 0x7f0a032b;

    public static final int or = 0x7f0a033b;

    public static final int pager = 0x7f0a0341;

    public static final int paid_banner_card_view = 0x7f0a0342;

    public static final int parent = 0x7f0a0344;

    public static final int payment_list = 0x7f0a034b;

    public static final int playEpisodeButton = 0x7f0a034f;

    public static final int playPauseButton = 0x7f0a0350;

    public static final int play_list_button = 0x7f0a0351;

    public static final int play_list_constraint_layout = 0x7f0a0352;

    public static final int play_list_icon = 0x7f0a0353;

    public static final int play_pause_button = 0x7f0a0354;

    public static final int play_pause_live_button = 0x7f0a0355;

    public static final int playerSheet = 0x7f0a0356;

    public static final int player_seek_bar = 0x7f0a0357;

    public static final int player_seek_bar_container = 0x7f0a0358;

    public static final int player_view = 0x7f0a0359;

    public static final int playing_cover_constraint_layout = 0x7f0a035a;

    public static final int playlist_button = 0x7f0a035b;

    public static final int playlist_cover_image_view = 0x7f0a035c;

    public static final int playlist_recycler_view = 0x7f0a035d;

    public static final int playlist_subtitle_text_view = 0x7f0a035e;

    public static final int playlist_title_text_view = 0x7f0a035f;

    public static final int podcastGridFragment = 0x7f0a0360;

    public static final int podcastHome = 0x7f0a0361;

    public static final int podcast_author = 0x7f0a0362;

    public static final int podcast_by = 0x7f0a0363;

    public static final int podcast_category_text_view = 0x7f0a0364;

    public static final int podcast_cover = 0x7f0a0365;

    public static final int podcast_cover_image_view = 0x7f0a0366;

    public static final int podcast_desc = 0x7f0a0367;

    public static final int podcast_description_text_view = 0x7f0a0368;

    public static final int podcast_episode_list = 0x7f0a0369;

    public static final int podcast_grid_nav = 0x7f0a036a;

    public static final int podcast_image_view = 0x7f0a036b;

    public static final int podcast_name_text_view = 0x7f0a036c;

    public static final int podcast_recycler_view = 0x7f0a036d;

    public static final int podcast_title = 0x7f0a036e;

    public static final int podcast_title_text_view = 0x7f0a036f;

    public static final int podcasts_category = 0x7f0a0370;

    public static final int podcasts_category_list = 0x7f0a0371;

    public static final int podcasts_episode_list = 0x7f0a0372;

    public static final int podcasts_main = 0x7f0a0373;

    public static final int price_description_text_view = 0x7f0a0378;

    public static final int privacy_linear = 0x7f0a0379;

    public static final int processing = 0x7f0a037a;

    public static final int progressBar = 0x7f0a037b;

    public static final int progressBar2 = 0x7f0a037c;

    public static final int progressBar3 = 0x7f0a037d;

    public static final int progressBar4 = 0x7f0a037e;

    public static final int progressBar5 = 0x7f0a037f;

    public static final int progressBar6 = 0x7f0a0380;

    public static final int progressSlider = 0x7f0a0381;

    public static final int progress_bar = 0x7f0a0382;

    public static final int progress_slider = 0x7f0a0385;

    public static final int promotional_image_view = 0x7f0a0386;

    public static final int publish_date_text_view = 0x7f0a0387;

    public static final int recommendations = 0x7f0a038a;

    public static final int recyclerView2 = 0x7f0a038c;

    public static final int refresh = 0x7f0a038d;

    public static final int relative_image = 0x7f0a038e;

    public static final int release_date_text_view = 0x7f0a038f;

    public static final int remaining_time = 0x7f0a0390;

    public static final int remaining_time_layout = 0x7f0a0391;

    public static final int remaining_time_text_view = 0x7f0a0392;

    public static final int remove = 0x7f0a0393;

    public static final int restore_purchase_button = 0x7f0a0396;

    public static final int retry_button = 0x7f0a0397;

    public static final int root_view = 0x7f0a039d;

    public static final int scroller = 0x7f0a03ab;

    public static final int searchCard = 0x7f0a03ac;

    public static final int searchHome = 0x7f0a03ad;

    public static final int searchLayout = 0x7f0a03ae;

    public static final int searchPodcast = 0x7f0a03af;

    public static final int search_nav = 0x7f0a03b7;

    public static final int search_recycler_view = 0x7f0a03b9;

    public static final int season_text_view = 0x7f0a03bc;

    public static final int security_code = 0x7f0a03bd;

    public static final int see_more_text_view = 0x7f0a03be;

    public static final int settings_button = 0x7f0a03c4;

    public static final int shareButton = 0x7f0a03c5;

    public static final int share_button = 0x7f0a03c6;

    public static final int share_podcast = 0x7f0a03c7;

    public static final int show_all_linear_layout = 0x7f0a03ce;

    public static final int show_name_text_view = 0x7f0a03cf;

    public static final int sig_in_button = 0x7f0a03d0;

    public static final int sig_out_button = 0x7f0a03d1;

    public static final int sign_in_button = 0x7f0a03d2;

    public static final int sign_out_button = 0x7f0a03d3;

    public static final int slash = 0x7f0a03d7;

    public static final int small_cover_image_view = 0x7f0a03dc;

    public static final int social_login_view = 0x7f0a03e1;

    public static final int social_network_icon = 0x7f0a03e2;

    public static final int social_network_text_view = 0x7f0a03e3;

    public static final int songCurrentProgress = 0x7f0a03e4;

    public static final int songTotalTime = 0x7f0a03e5;

    public static final int song_current_progress = 0x7f0a03e6;

    public static final int song_total_time = 0x7f0a03e7;

    public static final int sort_episodes_linear_layout = 0x7f0a03e8;

    public static final int sort_linear_layout = 0x7f0a03e9;

    public static final int splash_screen = 0x7f0a03ee;

    public static final int star = 0x7f0a03f9;

    public static final int start_time_text_view = 0x7f0a0400;

    public static final int state = 0x7f0a0401;

    public static final int sub_title_text_view = 0x7f0a0408;

    public static final int sub_title_text_view2 = 0x7f0a0409;

    public static final int subscribe_button = 0x7f0a040c;

    public static final int subscribe_layout = 0x7f0a040d;

    public static final int subscribe_now_view = 0x7f0a040e;

    public static final int subscribe_to_notifications = 0x7f0a040f;

    public static final int subscription_description_text_view = 0x7f0a0410;

    public static final int subscription_notifications_all = 0x7f0a0411;

    public static final int subtitle = 0x7f0a0412;

    public static final int subtitle_text_view = 0x7f0a0413;

    public static final int support_linear = 0x7f0a0416;

    public static final int switch1 = 0x7f0a0418;

    public static final int tab_account = 0x7f0a041a;

    public static final int tab_bar = 0x7f0a041b;

    public static final int tab_favorite = 0x7f0a041c;

    public static final int tab_podcast = 0x7f0a041e;

    public static final int tab_radio = 0x7f0a041f;

    public static final int tabs = 0x7f0a0420;

    public static final int terms_linear = 0x7f0a042e;

    public static final int text = 0x7f0a042f;

    public static final int textButton = 0x7f0a0431;

    public static final int textView = 0x7f0a0438;

    public static final int textView11 = 0x7f0a0439;

    public static final int textView12 = 0x7f0a043a;

    public static final int textView14 = 0x7f0a043b;

    public static final int textView15 = 0x7f0a043c;

    public static final int textView16 = 0x7f0a043d;

    public static final int textView18 = 0x7f0a043e;

    public static final int textView19 = 0x7f0a043f;

    public static final int textView2 = 0x7f0a0440;

    public static final int textView20 = 0x7f0a0441;

    public static final int textView21 = 0x7f0a0442;

    public static final int textView22 = 0x7f0a0443;

    public static final int textView23 = 0x7f0a0444;

    public static final int textView232 = 0x7f0a0445;

    public static final int textView24 = 0x7f0a0446;

    public static final int textView25 = 0x7f0a0447;

    public static final int textView26 = 0x7f0a0448;

    public static final int textView27 = 0x7f0a0449;

    public static final int textView28 = 0x7f0a044a;

    public static final int textView3 = 0x7f0a044b;

    public static final int textView30 = 0x7f0a044c;

    public static final int textView31 = 0x7f0a044d;

    public static final int textView33 = 0x7f0a044e;

    public static final int textView34 = 0x7f0a044f;

    public static final int textView35 = 0x7f0a0450;

    public static final int textView37 = 0x7f0a0451;

    public static final int textView39 = 0x7f0a0452;

    public static final int textView4 = 0x7f0a0453;

    public static final int textView40 = 0x7f0a0454;

    public static final int textView41 = 0x7f0a0455;

    public static final int textView42 = 0x7f0a0456;

    public static final int textView5 = 0x7f0a0457;

    public static final int textView80 = 0x7f0a0458;

    public static final int textView_bottom = 0x7f0a0459;

    public static final int textView_top = 0x7f0a045a;

    public static final int text_play_list = 0x7f0a0460;

    public static final int text_view_download_episode = 0x7f0a0461;

    public static final int text_view_mark_as = 0x7f0a0462;

    public static final int thumb = 0x7f0a046a;

    public static final int thumbnail = 0x7f0a046b;

    public static final int title = 0x7f0a046d;

    public static final int titleContainer = 0x7f0a046e;

    public static final int titleContainer_small = 0x7f0a046f;

    public static final int titleSeachHome = 0x7f0a0471;

    public static final int title_linear_layout = 0x7f0a0472;

    public static final int title_text_view = 0x7f0a0474;

    public static final int title_text_view2 = 0x7f0a0475;

    public static final int total_duration = 0x7f0a047d;

    public static final int upward_image_view = 0x7f0a048f;

    public static final int user_debug_text = 0x7f0a0491;

    public static final int user_debug_view = 0x7f0a0492;

    public static final int video_status_text_view = 0x7f0a0496;

    public static final int view = 0x7f0a0497;

    public static final int view2 = 0x7f0a0498;

    public static final int view26 = 0x7f0a0499;

    public static final int view3 = 0x7f0a049a;

    public static final int view4 = 0x7f0a049b;

    public static final int view5 = 0x7f0a049c;

    public static final int view6 = 0x7f0a049d;

    public static final int view7 = 0x7f0a049e;

    public static final int view8 = 0x7f0a049f;

    public static final int viewDisableLayout = 0x7f0a04a0;

    public static final int welcome_pager = 0x7f0a04ab;

    public static final int welcome_pager_indicator = 0x7f0a04ac;

    public static final int welcome_snapper = 0x7f0a04ad;

    private id() {}
  }

  public static final class layout {
    public static final int aaa_dumy_player = 0x7f0d0000;

    public static final int account_card_form = 0x7f0d001d;

    public static final int activity_convoy_chooser = 0x7f0d001e;

    public static final int activity_email_login = 0x7f0d001f;

    public static final int activity_main = 0x7f0d0020;

    public static final int activity_main_new = 0x7f0d0021;

    public static final int activity_payment_plan = 0x7f0d0022;

    public static final int activity_player = 0x7f0d0023;

    public static final int activity_video_player = 0x7f0d0024;

    public static final int activity_welcome = 0x7f0d0025;

    public static final int bottom_sheet_episode_options = 0x7f0d0026;

    public static final int bottom_sheet_group_list = 0x7f0d0027;

    public static final int bottom_sheet_login = 0x7f0d0028;

    public static final int bottom_sheet_payment = 0x7f0d0029;

    public static final int bottom_sheet_sort_list = 0x7f0d002a;

    public static final int downloaded_episode_list_item = 0x7f0d0048;

    public static final int episode_snapper_page = 0x7f0d0049;

    public static final int fragment_day_schedule = 0x7f0d0054;

    public static final int fragment_episode_detail = 0x7f0d0055;

    public static final int fragment_episodes_list = 0x7f0d0056;

    public static final int fragment_favorites_home = 0x7f0d0057;

    public static final int fragment_favorites_list = 0x7f0d0058;

    public static final int fragment_live = 0x7f0d0059;

    public static final int fragment_player_sheet = 0x7f0d005a;

    public static final int fragment_podcast_grid = 0x7f0d005b;

    public static final int fragment_podcast_home = 0x7f0d005c;

    public static final int fragment_search_home = 0x7f0d005d;

    public static final int fragment_see_more_bottom_sheet = 0x7f0d005e;

    public static final int fragment_settings = 0x7f0d005f;

    public static final int header_card_item = 0x7f0d0060;

    public static final int inactive_subscription_alert = 0x7f0d0063;

    public static final int include_player = 0x7f0d0064;

    public static final int include_player_mini = 0x7f0d0065;

    public static final int item_banner = 0x7f0d0066;

    public static final int item_banner_carousel = 0x7f0d0067;

    public static final int item_category = 0x7f0d0068;

    public static final int item_episode = 0x7f0d0069;

    public static final int item_episode_play_list = 0x7f0d006a;

    public static final int item_episodes_title = 0x7f0d006b;

    public static final int item_favorite_episode = 0x7f0d006c;

    public static final int item_favorite_episode_header = 0x7f0d006d;

    public static final int item_favorite_podcast = 0x7f0d006e;

    public static final int item_favorite_podcast_grid = 0x7f0d006f;

    public static final int item_live_show = 0x7f0d0070;

    public static final int item_media_episode = 0x7f0d0071;

    public static final int item_most_searches = 0x7f0d0072;

    public static final int item_most_searches_podcast = 0x7f0d0073;

    public static final int item_podcast_100 = 0x7f0d0074;

    public static final int item_podcast_140 = 0x7f0d0075;

    public static final int item_podcast_as_header = 0x7f0d0076;

    public static final int item_podcast_grid = 0x7f0d0077;

    public static final int item_radio = 0x7f0d0078;

    public static final int item_search_podcast = 0x7f0d0079;

    public static final int item_title_list = 0x7f0d007a;

    public static final int little_player = 0x7f0d007b;

    public static final int main_view_banner_item = 0x7f0d0081;

    public static final int main_view_carousel_item = 0x7f0d0082;

    public static final int main_view_podcasts_item = 0x7f0d0083;

    public static final int main_view_social_item = 0x7f0d0084;

    public static final int pay_wall_podcast_card_item = 0x7f0d00df;

    public static final int payment_card_item = 0x7f0d00e0;

    public static final int player_seek_bar = 0x7f0d00e1;

    public static final int podcast_card_item = 0x7f0d00e2;

    public static final int podcast_grid_item = 0x7f0d00e3;

    public static final int podcast_snapper = 0x7f0d00e4;

    public static final int podcast_snapper_page = 0x7f0d00e5;

    public static final int podcasts_category = 0x7f0d00e6;

    public static final int podcasts_category_list = 0x7f0d00e7;

    public static final int podcasts_category_list_item = 0x7f0d00e8;

    public static final int podcasts_category_podcast_item = 0x7f0d00e9;

    public static final int podcasts_episode_header_list_item = 0x7f0d00ea;

    public static final int podcasts_episode_list = 0x7f0d00eb;

    public static final int podcasts_episode_list_item = 0x7f0d00ec;

    public static final int podcasts_main = 0x7f0d00ed;

    public static final int podcasts_no_episode_hint = 0x7f0d00ee;

    public static final int prepaid_card_form = 0x7f0d00ef;

    public static final int social_network_item = 0x7f0d00f3;

    public static final int tab_bar = 0x7f0d00f5;

    public static final int tab_favorite = 0x7f0d00f6;

    public static final int tab_podcasts = 0x7f0d00f7;

    public static final int tab_radio = 0x7f0d00f8;

    public static final int welcome_snapper = 0x7f0d00f9;

    public static final int welcome_snapper_page = 0x7f0d00fa;

    private layout() {}
  }

  public static final class menu {
    public static final int bottom_navigation_menu = 0x7f0f0000;

    public static final int bottom_navigation_menu_sports = 0x7f0f0001;

    public static final int bottom_navigation_menu_sports_live = 0x7f0f0002;

    public static final int episodes_list_menu = 0x7f0f0003;

    public static final int main_menu = 0x7f0f0004;

    public static final int remove_download_menu = 0x7f0f0005;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f100000;

    public static final int ic_launcher_foreground = 0x7f100001;

    public static final int ic_launcher_round = 0x7f100002;

    private mipmap() {}
  }

  public static final class navigation {
    public static final int episodes_list_nav = 0x7f110000;

    public static final int favorites_nav = 0x7f110001;

    public static final int home_nav = 0x7f110002;

    public static final int live_nav = 0x7f110003;

    public static final int main_nav_graph = 0x7f110004;

    public static final int podcast_grid_nav = 0x7f110005;

    public static final int search_nav = 0x7f110006;

    private navigation() {}
  }

  public static final class plurals {
    public static final int duration_min = 0x7f120000;

    public static final int duration_sec = 0x7f120001;

    private plurals() {}
  }

  public static final class raw {
    public static final int aplausos = 0x7f130000;

    public static final int convoy = 0x7f130003;

    public static final int noescierto = 0x7f130007;

    public static final int porque = 0x7f130008;

    public static final int qpo = 0x7f130009;

    private raw() {}
  }

  public static final class string {
    public static final int FAQ = 0x7f140001;

    public static final int about = 0x7f14001d;

    public static final int accept_delete_download = 0x7f14001e;

    public static final int account = 0x7f14001f;

    public static final int account_active = 0x7f140020;

    public static final int activate_live_show_notification = 0x7f140021;

    public static final int add_favorite_podcasts = 0x7f140022;

    public static final int add_favorites_login = 0x7f140023;

    public static final int add_to_playlist = 0x7f140024;

    public static final int all_episodes = 0x7f140025;

    public static final int allowed_caller_log = 0x7f140026;

    public static final int already_have_active_subscription = 0x7f140027;

    public static final int app_name = 0x7f14002b;

    public static final int app_version = 0x7f14002c;

    public static final int apple = 0x7f14002e;

    public static final int attention = 0x7f14002f;

    public static final int best_podcas = 0x7f140030;

    public static final int cancel = 0x7f14003e;

    public static final int cancel_any_time = 0x7f14003f;

    public static final int cancel_subscription_successfully = 0x7f140040;

    public static final int card_number = 0x7f140041;

    public static final int categories = 0x7f14006f;

    public static final int choose_payment_method = 0x7f140073;

    public static final int choose_your_plan = 0x7f140074;

    public static final int clear_playlist = 0x7f140075;

    public static final int clear_playlist_message = 0x7f140076;

    public static final int clear_playlist_title = 0x7f140077;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f140079;

    public static final int complete_catalogue = 0x7f1400a3;

    public static final int confirm = 0x7f1400a4;

    public static final int confirmed_terms = 0x7f1400a5;

    public static final int connect_using_your_account = 0x7f1400a6;

    public static final int continue_listening = 0x7f1400a7;

    public static final int convoy_download_notification_channel_name = 0x7f1400a8;

    public static final int convoy_live = 0x7f1400a9;

    public static final int convoy_network = 0x7f1400aa;

    public static final int convoy_network_selection = 0x7f1400ab;

    public static final int convoy_sports = 0x7f1400ac;

    public static final int convoy_sports_selection = 0x7f1400ad;

    public static final int count_new_episodes = 0x7f1400af;

    public static final int credit_card_statement = 0x7f1400b0;

    public static final int data_save_mode = 0x7f1400b1;

    public static final int deep_link_pref_name = 0x7f1400b2;

    public static final int deep_link_save_preference = 0x7f1400b3;

    public static final int default_notification_body = 0x7f1400b4;

    public static final int default_notification_channel_id = 0x7f1400b5;

    public static final int default_web_client_id = 0x7f1400b7;

    public static final int delete = 0x7f1400b9;

    public static final int delete_account = 0x7f1400ba;

    public static final int delete_account_meessage = 0x7f1400bb;

    public static final int delete_download = 0x7f1400bc;

    public static final int deleted_account_message = 0x7f1400bd;

    public static final int deleting_account = 0x7f1400be;

    public static final int description = 0x7f1400bf;

    public static final int details = 0x7f1400c1;

    public static final int did_u_forget_ur_password = 0x7f1400c2;

    public static final int download_episode = 0x7f1400c3;

    public static final int download_episode_notification_not_allowed = 0x7f1400c4;

    public static final int download_episodes_and_listen = 0x7f1400c5;

    public static final int download_start_error = 0x7f1400c6;

    public static final int downloaded = 0x7f1400c7;

    public static final int dummy_button = 0x7f1400c8;

    public static final int dummy_content = 0x7f1400c9;

    public static final int duration = 0x7f1400ca;

    public static final int duration_format = 0x7f1400cb;

    public static final int duration_unknown = 0x7f1400cc;

    public static final int dynamic_link_error = 0x7f1400cd;

    public static final int email = 0x7f1400ce;

    public static final int empty = 0x7f1400cf;

    public static final int empty_player = 0x7f1400d0;

    public static final int enjoy_the_experience = 0x7f1400d1;

    public static final int enter = 0x7f1400d2;

    public static final int enter_your_email_to_send_a_recovery_email = 0x7f1400d3;

    public static final int episode_connection_error = 0x7f1400d4;

    public static final int episode_download_completed = 0x7f1400d5;

    public static final int episode_is_being_downloaded = 0x7f1400d6;

    public static final int episode_is_deleted = 0x7f1400d7;

    public static final int episode_start_time = 0x7f1400d8;

    public static final int episode_was_downloaded = 0x7f1400d9;

    public static final int episodes = 0x7f1400da;

    public static final int error = 0x7f1400db;

    public static final int error_compleate_the_fields = 0x7f1400dd;

    public static final int error_creating_user = 0x7f1400de;

    public static final int error_download_episodes = 0x7f1400df;

    public static final int error_generic = 0x7f1400e0;

    public static final int error_handling_dynamiclink = 0x7f1400e1;

    public static final int error_live = 0x7f1400e3;

    public static final int error_media_not_found = 0x7f1400e4;

    public static final int error_purchase = 0x7f1400f6;

    public static final int error_restore_purchases = 0x7f1400f7;

    public static final int expiration_date = 0x7f14012c;

    public static final int explore = 0x7f14012d;

    public static final int facebook = 0x7f140131;

    public static final int facebook_app_id = 0x7f140132;

    public static final int facebook_client_token = 0x7f140133;

    public static final int failed_to_subscribe = 0x7f140134;

    public static final int faq = 0x7f140138;

    public static final int faq_a1 = 0x7f140139;

    public static final int faq_a2 = 0x7f14013a;

    public static final int faq_a3 = 0x7f14013b;

    public static final int faq_q1 = 0x7f14013c;

    public static final int faq_q2 = 0x7f14013d;

    public static final int faq_q3 = 0x7f14013e;

    public static final int favorites = 0x7f14013f;

    public static final int fb_login_protocol_scheme = 0x7f140140;

    public static final int featured = 0x7f140142;

    public static final int featured_podcasts = 0x7f140143;

    public static final int final_subscription_message = 0x7f140144;

    public static final int final_text = 0x7f140145;

    public static final int firebase_database_url = 0x7f140146;

    public static final int follow_convoy = 0x7f140147;

    public static final int follow_email_instructions = 0x7f140148;

    public static final int forgotten_password = 0x7f140149;

    public static final int free_account = 0x7f14014a;

    public static final int free_podcast = 0x7f14014b;

    public static final int friday = 0x7f14014c;

    public static final int gcm_defaultSenderId = 0x7f14014d;

    public static final int generic_error = 0x7f14014e;

    public static final int go_to_website = 0x7f14014f;

    public static final int google = 0x7f140150;

    public static final int google_api_key = 0x7f140151;

    public static final int google_app_id = 0x7f140152;

    public static final int google_crash_reporting_api_key = 0x7f140153;

    public static final int google_storage_bucket = 0x7f140154;

    public static final int highlights = 0x7f140156;

    public static final int history = 0x7f140157;

    public static final int home = 0x7f140158;

    public static final int hyphen = 0x7f140159;

    public static final int i_already_have_an_account = 0x7f14015a;

    public static final int in = 0x7f14015d;

    public static final int information = 0x7f14015e;

    public static final int invalid_exp_year = 0x7f14015f;

    public static final int join_convoy = 0x7f140161;

    public static final int join_convoy_description = 0x7f140162;

    public static final int left = 0x7f140163;

    public static final int legal = 0x7f140164;

    public static final int listen_this_podcasts = 0x7f14016e;

    public static final int listening = 0x7f14016f;

    public static final int live = 0x7f140170;

    public static final int live_24_7 = 0x7f140171;

    public static final int live_broadcast = 0x7f140172;

    public static final int live_image = 0x7f140173;

    public static final int live_image_desc = 0x7f140174;

    public static final int live_stream_wall = 0x7f140175;

    public static final int log_in = 0x7f140176;

    public static final int log_in_for_continue = 0x7f140177;

    public static final int log_out = 0x7f140178;

    public static final int login = 0x7f140179;

    public static final int login_using_the_email_and_password_previously_entered = 0x7f14017a;

    public static final int login_with_another_account = 0x7f14017b;

    public static final int made_with = 0x7f14018c;

    public static final int mark_as_not_played = 0x7f14018d;

    public static final int mark_as_played = 0x7f14018e;

    public static final int maybe_later = 0x7f1401a5;

    public static final int monday = 0x7f1401af;

    public static final int month = 0x7f1401b0;

    public static final int months = 0x7f1401b1;

    public static final int more_than = 0x7f1401b2;

    public static final int more_than_9000 = 0x7f1401b3;

    public static final int most_popular = 0x7f1401b4;

    public static final int music_programming = 0x7f140215;

    public static final int my_convoy = 0x7f140216;

    public static final int my_favorites = 0x7f140217;

    public static final int name_on_the_card = 0x7f140218;

    public static final int new_products = 0x7f14021b;

    public static final int next = 0x7f14021c;

    public static final int no_episode_hint = 0x7f14021d;

    public static final int no_internet_connection = 0x7f14021e;

    public static final int no_offerings = 0x7f14021f;

    public static final int no_packages_available = 0x7f140220;

    public static final int not_episodes = 0x7f140221;

    public static final int not_free_episodes = 0x7f140222;

    public static final int not_valid_subscription = 0x7f140223;

    public static final int notice_of_privacy = 0x7f140224;

    public static final int notification_channel = 0x7f140225;

    public static final int notification_channel_description = 0x7f140226;

    public static final int notification_forward = 0x7f140227;

    public static final int notification_not_granted = 0x7f140228;

    public static final int notification_pause = 0x7f140229;

    public static final int notification_play = 0x7f14022a;

    public static final int notification_rewind = 0x7f14022b;

    public static final int notification_stop = 0x7f14022e;

    public static final int notification_title = 0x7f14022f;

    public static final int notifications = 0x7f140230;

    public static final int now_live = 0x7f140231;

    public static final int ok = 0x7f140232;

    public static final int or = 0x7f140233;

    public static final int order_by = 0x7f140234;

    public static final int page_a = 0x7f140235;

    public static final int page_b = 0x7f140236;

    public static final int page_c = 0x7f140237;

    public static final int page_o_subtitle = 0x7f140238;

    public static final int page_o_title = 0x7f140239;

    public static final int password = 0x7f14023a;

    public static final int pause = 0x7f140240;

    public static final int pay_with_card = 0x7f140241;

    public static final int pay_with_paypal = 0x7f140242;

    public static final int pay_with_prepaid = 0x7f140243;

    public static final int per = 0x7f140244;

    public static final int play = 0x7f140245;

    public static final int play_all = 0x7f140246;

    public static final int play_as = 0x7f140247;

    public static final int play_audio = 0x7f140248;

    public static final int play_promo = 0x7f140249;

    public static final int play_video = 0x7f14024a;

    public static final int played = 0x7f14024b;

    public static final int playlist = 0x7f14024c;

    public static final int please_enter_a_password = 0x7f14024d;

    public static final int please_enter_a_valid_email = 0x7f14024e;

    public static final int podcast = 0x7f14024f;

    public static final int podcast_by_someone = 0x7f140250;

    public static final int popular_searches = 0x7f140252;

    public static final int prepaid_code = 0x7f140253;

    public static final int presented_by = 0x7f140254;

    public static final int processing = 0x7f140255;

    public static final int project_id = 0x7f140256;

    public static final int promoted_banner = 0x7f140257;

    public static final int publish_date = 0x7f140258;

    public static final int receive_notifications = 0x7f140259;

    public static final int recommendations = 0x7f14025a;

    public static final int register_by_entering_your_email_and_add_a_password = 0x7f14025c;

    public static final int register_now = 0x7f14025d;

    public static final int remaining = 0x7f14025e;

    public static final int remove_download = 0x7f14025f;

    public static final int remove_favorite_podcasts = 0x7f140260;

    public static final int remove_from_playlist = 0x7f140261;

    public static final int resend_e_mail = 0x7f140262;

    public static final int restore_purchase = 0x7f140263;

    public static final int restore_purchase_not_found = 0x7f140264;

    public static final int resume = 0x7f140265;

    public static final int retry = 0x7f140266;

    public static final int revenuecat_error = 0x7f140267;

    public static final int saturday = 0x7f140268;

    public static final int search = 0x7f140269;

    public static final int search_text = 0x7f14026b;

    public static final int season = 0x7f14026f;

    public static final int security_code = 0x7f140270;

    public static final int see_all = 0x7f140271;

    public static final int see_more = 0x7f140272;

    public static final int send_mail = 0x7f140273;

    public static final int settings = 0x7f140274;

    public static final int seven_days_for_free = 0x7f140275;

    public static final int seven_days_free = 0x7f140276;

    public static final int share = 0x7f140277;

    public static final int show = 0x7f140278;

    public static final int sign_in = 0x7f14027b;

    public static final int sign_in_to_your_account = 0x7f14027c;

    public static final int sign_out = 0x7f14027d;

    public static final int sign_up = 0x7f14027e;

    public static final int slash = 0x7f14027f;

    public static final int social_network = 0x7f140280;

    public static final int sort_by = 0x7f140281;

    public static final int sort_by_podcasts = 0x7f140282;

    public static final int sort_oldest_first = 0x7f140283;

    public static final int sort_recent_first = 0x7f140284;

    public static final int special_broadcasts = 0x7f140285;

    public static final int start_download_episode = 0x7f140286;

    public static final int start_free_trial = 0x7f140287;

    public static final int subscribe = 0x7f140289;

    public static final int subscribe_and_get_free = 0x7f14028a;

    public static final int subscribe_now = 0x7f14028b;

    public static final int subscribe_now_label = 0x7f14028c;

    public static final int subscribe_now_short = 0x7f14028d;

    public static final int subscribe_successfully = 0x7f14028e;

    public static final int subscription = 0x7f14028f;

    public static final int subscription_required = 0x7f140290;

    public static final int sunday = 0x7f140291;

    public static final int support = 0x7f140292;

    public static final int support_email = 0x7f140293;

    public static final int terms_and_conditions = 0x7f140294;

    public static final int then_per_month = 0x7f140295;

    public static final int thursday = 0x7f140296;

    public static final int time_example = 0x7f140297;

    public static final int title_activity_video_player = 0x7f140298;

    public static final int tks_for_join_convoy = 0x7f140299;

    public static final int to_accept = 0x7f14029a;

    public static final int trial_expired = 0x7f14029b;

    public static final int try_again = 0x7f14029c;

    public static final int tuesday = 0x7f14029d;

    public static final int twitter = 0x7f14029e;

    public static final int twitter_api_key = 0x7f14029f;

    public static final int twitter_api_secret = 0x7f1402a0;

    public static final int unlimited_access = 0x7f1402a1;

    public static final int unplayed = 0x7f1402a2;

    public static final int unregistered_user = 0x7f1402a3;

    public static final int up_next = 0x7f1402a4;

    public static final int update_your_subscription = 0x7f1402a5;

    public static final int user_config = 0x7f1402a6;

    public static final int username = 0x7f1402a7;

    public static final int using_paypal = 0x7f1402a8;

    public static final int validation_email_send = 0x7f1402a9;

    public static final int video_ended = 0x7f1402aa;

    public static final int video_error = 0x7f1402ab;

    public static final int video_not_started = 0x7f1402ac;

    public static final int web_site = 0x7f1402ad;

    public static final int wednesday = 0x7f1402ae;

    public static final int year = 0x7f1402af;

    public static final int you_do_not_hav_an_account = 0x7f1402b0;

    public static final int your_subscription_is_cancell = 0x7f1402b1;

    private string() {}
  }

  public static final class style {
    public static final int AppBottomSheetDialogTheme = 0x7f15000b;

    public static final int AppModalStyle = 0x7f15000c;

    public static final int AppShapeAppearance_LargeComponent = 0x7f15000d;

    public static final int AppTextAppearance_MaterialAlertDialog_Body = 0x7f15000e;

    public static final int AppTextAppearance_MaterialAlertDialog_Button = 0x7f15000f;

    public static final int AppTextAppearance_MaterialAlertDialog_Title = 0x7f150010;

    public static final int AppTheme = 0x7f150011;

    public static final int CustomAlertDialog = 0x7f15012c;

    public static final int CustomTextAppearance = 0x7f15012e;

    public static final int ExoMediaButton_Next = 0x7f150131;

    public static final int ExoMediaButton_Previous = 0x7f150134;

    public static final int FullscreenActionBarStyle = 0x7f15014f;

    public static final int FullscreenTheme = 0x7f150150;

    public static final int NeutralButtonStyle = 0x7f150173;

    public static final int NoActionBar = 0x7f150174;

    public static final int PaymentLoginDialogTheme = 0x7f150176;

    public static final int PaymentLoginDialog_WindowSlideUpDown = 0x7f150175;

    public static final int PositiveButtonStyle = 0x7f150185;

    public static final int ShapeAppearanceOverlay_MyApp_Button_Rounded = 0x7f1501d6;

    public static final int SwitchCompatTheme = 0x7f1501d7;

    public static final int TextInputLayoutCustom = 0x7f150264;

    public static final int TextViewBody1 = 0x7f150265;

    public static final int TextViewBody2 = 0x7f150266;

    public static final int TextViewButton = 0x7f150267;

    public static final int TextViewCaption = 0x7f150268;

    public static final int TextViewHeadline2 = 0x7f150269;

    public static final int TextViewHeadline3 = 0x7f15026a;

    public static final int TextViewHeadline4 = 0x7f15026b;

    public static final int TextViewHeadline4_Compress = 0x7f15026c;

    public static final int TextViewHeadline5 = 0x7f15026d;

    public static final int TextViewHeadline6 = 0x7f15026e;

    public static final int TextViewNormal = 0x7f15026f;

    public static final int TextViewOverline = 0x7f150270;

    public static final int TextViewSubtitle1 = 0x7f150271;

    public static final int TextViewSubtitle2 = 0x7f150272;

    public static final int ThemeOverlay_App_BottomNavigationView = 0x7f1502e4;

    public static final int ThemeOverlay_App_BottomNavigationViewDark = 0x7f1502e5;

    public static final int ThemeOverlay_App_BottomSheet = 0x7f1502e6;

    public static final int Theme_ConvoyDevelop = 0x7f150289;

    public static final int Theme_ConvoySports = 0x7f15028a;

    public static final int ToolbarTextAppearanceNormal = 0x7f15035b;

    public static final int TransparentActionBar = 0x7f15035c;

    public static final int TransparentText = 0x7f15035d;

    public static final int WhiteText = 0x7f15035e;

    public static final int Widget_App_BottomNavigationView = 0x7f15035f;

    public static final int Widget_App_BottomSheet = 0x7f150360;

    public static final int Widget_App_Button_OutlinedButton_IconOnly = 0x7f150361;

    public static final int circleImageView = 0x7f1504e4;

    public static final int sign_in_with_apple_DialogTheme = 0x7f1504ed;

    private style() {}
  }

  public static final class styleable {
    public static final int[] ButtonBarContainerTheme = {
      0x7f040395, 0x7f040396
    };

    public static final int[] MediaFrameLayout = {
      0x7f040598
    };

    public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;

    public static final int ButtonBarContainerTheme_metaButtonBarStyle = 1;

    public static final int MediaFrameLayout_video_url = 0;

    private styleable() {}
  }

  public static final class xml {
    public static final int allowed_media_browser_callers = 0x7f170001;

    public static final int network_security_config = 0x7f170004;

    public static final int remote_config_defaults = 0x7f170005;

    private xml() {}
  }
}
