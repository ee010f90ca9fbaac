/*
 * Supplies a podcast home screen with two LiveData streams: a banner row and the list of podcast
 * media items. loadItems starts two coroutines, each collecting a repository flow, and cancels any
 * earlier pair first so repeated calls never leave duplicate collectors running. Each emission
 * from the banner table becomes one banner CategoryData, and the current podcast list is posted
 * again so the rows rebuild. Each podcast emission asks for a banner refresh, then loads the
 * podcast children from the music service for the signed-in user and posts them.
 */
package com.caldevia.convoy.v3.ui.podcast

import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.data.database.model.Banner
import com.caldevia.convoy.common.data.repository.common.BannersRepository
import com.caldevia.convoy.common.data.repository.common.PodcastsRepository
import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.flux.models.BannerType
import com.caldevia.convoy.v3.utils.UserUtils
import com.caldevia.convoy.v3.utils.models.CategoryData
import com.caldevia.convoy.v3.utils.models.HomeViewType
import com.caldevia.convoy.v3.utils.models.MediaItemData
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class PodcastHomeViewModel @Inject constructor(
    private val musicServiceConnection: MusicServiceConnection,
    private val bannersRepository: BannersRepository,
    private val podcastsRepository: PodcastsRepository
) : ViewModel() {
    private val _podcastsMediaItems = MutableLiveData<List<MediaItemData>>()
    val podcastsMediaItems: LiveData<List<MediaItemData>> = _podcastsMediaItems

    private val _bannersCategory = MutableLiveData<CategoryData>()
    val bannersCategory: LiveData<CategoryData> = _bannersCategory

    /**
     * Kept so the next loadItems call can cancel the running collectors before it starts new ones.
     */
    private var bannersJob: Job? = null
    private var podcastsJob: Job? = null

    fun loadItems(force: Boolean, userToken: String) {
        LogUtils.d("***FIREBASE-DATA***", "load items")
        bannersJob?.cancel()
        bannersJob = viewModelScope.launch {
            bannersRepository.getBannersTable().collect { bannersList ->
                _bannersCategory.postValue(createBannersCategory(bannersList))
                // The home rows are built when the podcast list is posted: posting it again shows the new banners.
                _podcastsMediaItems.value?.let { _podcastsMediaItems.postValue(it) }
            }
        }
        podcastsJob?.cancel()
        podcastsJob = viewModelScope.launch {
            podcastsRepository.getAllPodcast().collect { podcasts ->
                LogUtils.d("***FIREBASE-DATA***", "update podcast home!!!!")
                // Runs on every podcast emission, before the user check below, and its return
                // value is not used here; banners reach the screen only through the
                // getBannersTable collector above.
                bannersRepository.getBanners(force)
                // With no user UUID in the store, this emission posts nothing; a later emission is
                // needed to fill the list.
                val userUUID = store.state.userState.userUUID ?: return@collect
                LogUtils.d("***FIREBASE-DATA***", "user UUID", userUUID)
                val premiumMode = UserUtils.revenueCatUserStatus()
                val mediaItemsList = musicServiceConnection.getChildren(
                    "__PODCAST__",
                    userToken,
                    userUUID,
                    force,
                    premiumMode
                )
                LogUtils.d("***PODCAST-HOME***", "MEDIA ITEM LIST $mediaItemsList from local: $force")
                // Every child is wrapped with the same fixed defaults used for banner items,
                // tagged with the podcast section.
                _podcastsMediaItems.postValue(
                    mediaItemsList.map { MediaItemData(it, null, "__PODCAST__", 0, 0, null, false, null) }
                )
            }
        }

    }
    private fun createBannersCategory(banners: List<Banner>): CategoryData {

        // Banners with neither an image URL nor a file name are dropped, so the row may be empty.
        val mapBanners =
            banners.filter { it.imageUrl.isNotBlank() || it.bannerFileName.isNotBlank() }.map { banner ->
                val bannerType = getBannerType(banner.destination)
                val metadataBuilder = MediaMetadata.Builder().apply {
                    // A file name takes precedence over an image URL; it is appended to the remote
                    // config path with no separator added.
                    if (banner.bannerFileName.isNotBlank()) {
                        setArtworkUri(
                            Uri.parse(
                                Firebase.remoteConfig.getString("ConvoyBannersPath")
                                        + banner.bannerFileName
                            )
                        )
                    } else if (banner.imageUrl.isNotBlank()) {
                        setArtworkUri(Uri.parse(banner.imageUrl))
                    }
                    setIsBrowsable(true)
                    setIsPlayable(false)
                    // The genre carries the banner type's name and the writer marks the podcast
                    // section.
                    setGenre(bannerType.name)
                    setWriter("__PODCAST__")
                }
                val itemsMetadata = metadataBuilder.build()

                val mediaItem = MediaItem.Builder().apply {

                    setMediaId(
                        if (bannerType == BannerType.TYPE_URL) banner.destination else getRedirectPodcast(
                            banner.destination
                        )
                    )
                    setMediaMetadata(itemsMetadata)
                }.build()

                MediaItemData(mediaItem, null, "__PODCAST__", 0, 0, null, false, null)

            }.toMutableList()

        return CategoryData("", mapBanners, HomeViewType.BANNER)
    }

    private fun getBannerType(url: String): BannerType {


        val regex = Regex("convoy://podcast/\\d+/episode/\\d+")

        if (regex.matches(url)) {
            val id = url.removePrefix("convoy://")
            return BannerType.TYPE_EPISODE

        } else {
            if (url.contains("convoy://podcast/")) {

                return BannerType.TYPE_PODCAST

            } else {

                if (URLUtil.isValidUrl(url)) {
                    return BannerType.TYPE_URL
                } else {
                    if (url.contains("convoy://live")) {
                        return BannerType.TYPE_LIVE
                    } else {
                        if (url.contains("convoy://convoy_switch")) {
                            return BannerType.TYPE_SWITCH
                        } else {
                            if (url.contains("convoy://category/")) {
                                return BannerType.TYPE_CATEGORY
                            }
                        }
                    }
                }
            }
        }
        // Reached when no pattern matches; such banners still get a media ID from their last path
        // segment.
        return BannerType.NONE
    }

    private fun getRedirectPodcast(url: String): String {
        return url.split("/").last()
    }

}
