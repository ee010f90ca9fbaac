/*
 * Serializable banner state whose save snapshot keeps only the banner list.
 */
package com.caldevia.convoy.v3.flux.states

import com.caldevia.convoy.v3.flux.models.Banner
import kotlinx.serialization.Serializable

@Serializable

data class BannersState(
    var banners: List<Banner> = ArrayList(),
    var doomCounter: Int = 0,
    var saveState: Boolean = false,
    val isLoading: Boolean = false,
    var vimeoId: String = "na",
    var videoURl: String = "na"
) {

    /**
     * Other fields revert to their defaults: the counter becomes 0, the flags false and both
     * strings "na".
     */
    fun getSaveState(): BannersState {
        return BannersState(banners = banners)
    }

}
