/*
 * Favorites sections; each title is passed as a navigation argument.
 */
package com.caldevia.convoy.v3.ui.favorites

enum class FavoritesType(val title: String) {
    FAVORITES("Favoritos"),
    DOWNLOADED("Descargados"),
    LISTENING("Escuchando"),
    HISTORY("Historial"),
    PLAYLIST("Playlist")
}
