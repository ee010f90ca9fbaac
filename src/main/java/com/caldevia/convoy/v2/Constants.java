/*
 * Holds the app's compile-time constants: build switches, stream and backend addresses, intent
 * extra keys, preference names and keys, remote configuration keys, analytics field names and HTTP
 * header names. Because they are static final primitives and strings, the compiler inlines them
 * into every caller, so changing one needs each user recompiled. Nothing here is computed at
 * runtime.
 */
package com.caldevia.convoy.v2;

public class Constants {
    /**
     * Being compile-time false, branches guarded by these flags can be dropped by the compiler.
     */
    public static final boolean DEBUG = false;
    public static final boolean DEBUG_OKHTTP = false;

    public static final boolean OPENPAY_PRODUCTION=true;
    public static final boolean HAVE_TO_PRINT_USER_DEBUGGING=false;

    /**
     * Milliseconds: 2000L is two seconds.
     */
    public static final long SPLASH_SCREEN_DURATION = 2000L;
    /**
     * The HD and standard stream constants currently hold the same address.
     */
    public static final String RADIO_URL_HD = "https://live.podcastnet.example/stream";
    public static final String RADIO_URL = "https://live.podcastnet.example/stream";
    /**
     * The base ends in a slash and each version string ends in one too, so base + API_VERSION_V2 +
     * a relative path joins with no doubled or missing separators.
     */
    public static final String BACKEND_BASE_URL = "https://api.podcastnet.example/";
    public static final String API_VERSION_V2 = "v2/";
    public static final String API_VERSION_V1 = "v1/";
    public static final String THEME_NAME = "ThemeName";
    public static final String NONE = "none";
    public static final String REVENUE_CAT = "revenuecat";
    public static final String INACTIVE_SUBSCRIPTION_ALERT_FRAGMENT = "INACTIVE_SUBSCRIPTION_ALERT_FRAGMENT";

    public static final String REVENUECAT_API_KEY = "YOUR_REVENUECAT_API_KEY";
    public static final String REVENUE_CAT_GOOGLE_SDK_KEY = "YOUR_REVENUECAT_GOOGLE_SDK_KEY";
    /**
     * INTENTS
     */
    public static final String EXTRA_VIMEO_VIDEO_ID = "videoId";
    /**
     * EXTRA_PODCAST_INFO and PREF_NAME_PODCAST_INFO share the same string, which is harmless
     * because intent extras and preference names are separate namespaces.
     */
    public static final String EXTRA_PODCAST_INFO = "podcast_info";
    public static final String EXTRA_PODCAST_ID = "podcast_id";
    public static final String EXTRA_EPISODE_ID = "episode_id";
    public static final String NEED_TO_REWRITE_USER_PROPERTIES = "need_to_rewrite_user_properties";
    public static final String USER_PROPERTIES = "user_properties";

    public static final String PLAYING_PART = "playing_part_";
    public static final String FENNEL_PENDING_ACTIONS = "fennel_pending_actions";
    public static final String THEME = "Theme";
    public static final String FENNEL_PREFS = "com.caldevia.convoy.FENNEL_FILE";
    public static final String PUCHASER_INFO = "purchaser_info";
    public static final String PAYING_SUBSCRIPTION = "paying_subscription";
    public static final String SUBSCRIPTION_TYPE_REQUEST = "subscription_type_request";
    public static final String ANONYMOUS_ATACK = "AnonymousAttack";
    public static final String LIVE_IMAGE_URL = "https://podcastnet.example/assets/radio_program_top_img.png";
    public static final String LIVE_LINK = "https://podcastnet.example/radio";
    public static final String IS_PLAYING_LIVE = "playing_live";
    public static final String PLAYING_LIVE_ID = "convoy_live";

    public static final String TOKEN = "token";


    /**
     * Action of the local broadcast ConvoyApplication sends after moving a downloaded episode
     * file, carrying EXTRA_PODCAST_ID and EXTRA_EPISODE_ID as int extras.
     */
    public static final String LOCAL_ACTION_DOWNLOAD_COMPLETE = "download_complete";

    public static final String PREF_FAVORITE_PODCASTS = "favorite_podcasts";
    public static final String PREF_PROFILE = "profile";
    public static final String PREF_TRIAL = "trial";
    public static final String PREF_FCM_PODCASTS = "favorite_fcm_podcasts";
    public static final String PREF_NAME_PODCAST_INFO = "podcast_info";
    public static final String PREF_NAME_EPISODE_PLAY_POSITION = "episode_play_position";
    public static final String PREF_NAME_EPISODE_PLAY_PART = "episode_play_part";
    public static final String PREF_NAME_EPISODE_PLAY_STATE = "episode_play_state";
    public static final String PREF_NAME_EPISODE_DOWNLOAD_STATE = "episode_download_state";
    public static final String PREF_NAME_DEFAULT = "default";
    public static final String PREF_KEY_API_TOKEN = "api_token";
    public static final String PREF_UUID = "userUUID";
    public static final String CONVOY = "Convoy";
    public static final String CONVOY_SPORTS = "Convoy Deportes";
    public static final String PODCASTS_CATEGORY = "podcasts_category";
    public static final String PODCASTS_TITLE = "podcasts_title";
    public static final String DEEP_LINK = "deepLink";
    public static final String AUTHOR = "author";


    public static final String PROFILE_PHOTO_FILE_NAME = "profile_photo.png";

    public static final String USER = "user";
    /**
     * Holds "podcasts_id", which differs from EXTRA_PODCAST_ID's "podcast_id", so the two keys are
     * not interchangeable.
     */
    public static final String PODCAST_ID = "podcasts_id";

    public static final String FCM_TITLE = "title";
    public static final String FCM_BODY = "body";
    public static final String FCM_LIVE = "live";
    public static final String FCM_PODCAST = "podcast";
    public static final String FCM_EXTRAS = "fcm_extra";
    public static final String SONOS_URL = "sonosURL";

    public static final String PODCAST_LINK = "https://podcastnet.example/podcasts/";

    /**
     * These REMOTE_ constants hold key names, not addresses or flags; the real values come from
     * whatever source they are looked up in.
     */
    public static final String REMOTE_LIVE_STREAM_HD = "LiveStreamingUrlHD";
    public static final String REMOTE_LIVE_STREAM = "LiveStreamingUrl";
    public static final String REMOTE_FEATURED_PODCASTS = "FeaturedPodcasts";
    public static final String REMOTE_FEATURED_BANNED_PODCASTS = "QueryBannedList";
    public static final String REMOTE_CONVOY_EPISODES_AUDIO_PATH = "ConvoyEpisodesAudioPath";
    public static final String REMOTE_ENABLE_SPORTS = "EnabledConvoySports";
    public static final String REMOTE_CONVOY_BANNERS_PATH = "ConvoyBannersPath";
    public static final String REMOTE_CONVOY_PODCAST_COVER_PATH = "ConvoyPodcastCoverPath";
    public static final String REMOTE_SPORTS_LIVE_ACTIVE = "ConvoySportsLiveActive";
    public static final String REMOTE_NOTIFICATION = "remote_notification";
    public static final String REMOTE_NOTIFICATION_TEXT = "remote_notification_text";

    /**
     * Points to an HLS master playlist (.m3u8), usable for testing video playback.
     */
    public static final String VIDEO_HLS_TEST_URL = "https://devstreaming-cdn.apple.com/videos/streaming/examples/img_bipbop_adv_example_ts/master.m3u8";

    public static final String NEW_PODCASTS = "NewPodcasts";

    public static final String DOWNLOAD_EPISODE = "download_episode";
    public static final String EPISODE_ENDED = "episode_ended";
    public static final String EPISODE_NAME = "episode_name";
    public static final String EPISODE = "episode";


    //Constants CLICK EVENTS
    public static final String CLICK_ELEMENT = "click_element";
    public static final String CLICK_ELEMENT_NAME = "element_name";
    public static final String CLICK_ELEMENT_TYPE = "element_type";

    //Constants HEADERS
    public static final String BACKEND_HEADER_UUID = "X-Convoy-User-UUID";
    public static final String BACKEND_HEADER_SUBSCRIPTION = "X-Convoy-Subscription";
    public static final String BACKEND_HEADER_SUBSCRIPTION_TYPE =  "X-Convoy-Subscription-Type";

    /**
     * Like the REMOTE_ keys, this and API_URL and IP_INFO_TOKEN hold lookup key names rather than
     * an address or a token.
     */
    public static final String ACTIONS_ENDPOINT_URL = "ActionsEndpointURL";


    public static final String GOOGLE_SERVER_AUTH_CODE = "YOUR_GOOGLE_SERVER_CLIENT_ID";
    public static final String API_URL = "APIUrl";
    public static final String IP_INFO_TOKEN = "IpInfoToken";
}
