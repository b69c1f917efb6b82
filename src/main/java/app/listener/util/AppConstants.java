package app.listener.util;

public class AppConstants {
    // Remote config keys; their defaults are in res/xml/remote_config_defaults.xml
    public static final String NOTIFICATION = "notification";
    /**
     * These strings must match the keys in the defaults file exactly, or lookups get no value.
     */
    public static final String BANNER_KEY = "banner_id";
    public static final String KEY_INTERSTITIAL_ID = "interstitial_id";
    public static final String RECOMMEND = "recommend";
    public static final String IMAGE_SUFFIX = "image_suffix";
    public static final String KEY_UPDATE_REQUIRED = "update_required";
    public static final String KEY_SHOW_VIDEOS = "show_videos";
    public static final String KEY_OPEN_IN_BROWSER = "open_in_browser";
    public static final String KEY_UPDATE_MESSAGE = "update_message";
    public static final String linkUrlKey = "link_url";

    // Relative links of the second site layout get this prefix
    public static final String BASE_URL = "https://www.mangapanda.com";
    public static final String COVER_URL = "https://www.mangapanda.com/cover{img}-l0.jpg";

    // A stored mode above this picks the first site layout and all genres
    public static final int MODE_THRESHOLD = 0;
}
