/*
 * Names the app's main screens, each carrying a fixed event label, such as open_home_view for
 * PODCAST_HOME, used when that view opens.
 */
package com.caldevia.convoy.v3.utils

enum class ViewOpened(val view: String) {
    PODCAST_HOME("open_home_view"),
    SEARCH_HOME("open_search_view"),
    LIVE_HOME("open_live_view"),
    FAVORITES_HOME("open_favorites_view"),
    SETTINGS_VIEW("open_settings_view"),
    FAVORITES_LISTEN_VIEW("open_favorites_listening_view"),
    FAVORITES_DOWNLOADED_VIEW("open_favorites_downloaded_view"),
    FAVORITES_HISTORY_VIEW("open_favorites_history_view")
}
