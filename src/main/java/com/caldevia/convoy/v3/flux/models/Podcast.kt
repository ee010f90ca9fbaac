/*
 * Serializable podcast record with display text, cover and banner URLs, author, and a mutable
 * favorite flag and sort order; defaults let the JSON omit favorite, uuid, banner and sort fields.
 */
package com.caldevia.convoy.v3.flux.models

import com.caldevia.convoy.v3.ui.sortLists.ConvoySort
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The uuid comes from the JSON key podcast_uuid; every other field uses its property name.
 */
@Serializable
data class Podcast (
    val id : String,
    val title : String,
    val description : String,
    val url_cover : String,
    val category : String,
    var favorite : Boolean = false,
    val author: Author,
    @SerialName("podcast_uuid") var podcastUUID : String = "",
    var url_banner : String = "",
    var sort : ConvoySort = ConvoySort.RECENT,
    var banner_link: String = "",
){
    /**
     * A blank or whitespace-only url_banner counts as having no banner.
     */
    fun hasBanner(): Boolean {
        return url_banner.isNotBlank()
    }
}
