/*
 * Builds the grid items for one podcast category from the redux store. `fetchData` subscribes a
 * selector on the podcasts map, and its listener calls `setCategory` on Main once categories
 * exist. `setCategory` publishes the `Category` and maps its podcast IDs to `RecyclerItem` rows.
 * `onCleared` ends the subscription, and `openPodcast` emits an `Event` with the chosen ID.
 */
package com.caldevia.convoy.v3.ui.podcast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.caldevia.convoy.R
import com.caldevia.convoy.v3.Event
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.flux.models.Category
import com.caldevia.convoy.v3.flux.models.Podcast
import com.caldevia.convoy.v3.flux.states.AppState
import com.caldevia.convoy.v3.ui.utils.RecyclerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.reduxkotlin.select

class PodcastGridViewModelOld: ViewModel() {
    val category = MutableLiveData<Category>()
    val podcasts = MutableLiveData<List<RecyclerItem>>()

    /**
     * Holds the function returned by `store.select`; invoking it stops the subscription.
     */
    private var unsubscribe: (() -> Unit)? = null

    fun fetchData(categoryId: String) {
        unsubscribe = store.select(
            { state: AppState -> state.podcastsState.podcasts.values.toMutableList() },
            {
                // `categoryId` must be a key in `categories`, or the `!!` throws.
                if (store.state.podcastsState.categories.size > 0) {
                    // `setCategory` assigns `LiveData.value`, which must happen on the main
                    // thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        setCategory(store.state.podcastsState.categories.get(categoryId)!!)
                    }
                }
            }
        )
    }

    override fun onCleared() {
        unsubscribe?.invoke()
        unsubscribe = null
        super.onCleared()
    }

    fun setCategory(categoryFiltered: Category) {
        category.value = categoryFiltered
        // Every podcast ID in the category must exist in the podcasts map, otherwise `!!` throws.
        val podcastsFiltered = categoryFiltered?.podcast!!.map{
                podcastId -> store.state.podcastsState.podcasts.get(podcastId)!!
        }
        podcasts.value = podcastsFiltered.map{toGridRecyclerItem(it, this)}
    }

    private fun toGridRecyclerItem(podcast: Podcast, viewModel: PodcastGridViewModelOld): RecyclerItem {
        return RecyclerItem(
            podcast.podcastUUID,
            podcast,
            R.layout.item_podcast_grid,
            5,
            viewModel,
            true,
            true)
    }

     /**
      * Each tap sets a new `Event` wrapping the podcast ID.
      */
     private val _openPodcastEvent = MutableLiveData<Event<String>>()
     val openPodcastEvent: LiveData<Event<String>> = _openPodcastEvent

     fun openPodcast(podcastId: String) {
         _openPodcastEvent.value = Event(podcastId)
     }
}
