/*
 * Backs a search screen scoped to one active view. loadData builds the home list: a
 * popular-podcasts row followed by that view's categories. Assigning searchText filters the
 * store's podcasts by title into a second list. Both lists are snapshots of the global store state
 * taken when the call runs. loadData must run before searchText gets a non-empty value, since
 * filtering reads activeView. Click handlers report analytics with a 1-based position, then
 * publish an open event carrying the ID.
 */
package com.caldevia.convoy.v3.ui.search

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.caldevia.convoy.R
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.Event
import com.caldevia.convoy.v3.flux.models.Category
import com.caldevia.convoy.v3.flux.models.Podcast
import com.caldevia.convoy.v3.ui.podcast.TitleList
import com.caldevia.convoy.v3.ui.utils.RecyclerItem
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import java.text.Normalizer
import java.util.Locale

class SearchHomeViewModel : ViewModel() {
    /**
     * Home list: one popular-searches row followed by one row per category of the active view, set
     * by setPopularAndCategories.
     */
    val searchData = MutableLiveData<List<RecyclerItem>>()
    /**
     * Current search results; emptied whenever searchText becomes empty.
     */
    val searchPodcastData = MutableLiveData<List<RecyclerItem>>()
    /**
     * Default podcast IDs for the popular row; their order also gives the analytics position in
     * openPodcast.
     */
    private var popularSearchesList = Category(
        "0",
        "Busquedas populares",
        mutableListOf("91", "136", "96", "131"),
        0
    )
    /**
     * Set only by loadData; reading it before then throws UninitializedPropertyAccessException,
     * which filterData does for any non-empty searchText.
     */
    lateinit var activeView: String

    fun loadData(activeView: String) {

        this.activeView = activeView

        val stateCategories = store.state.podcastsState.categories.values
        if (activeView == "Convoy Deportes") {
            // Convoy Deportes has its own set of popular podcasts
            popularSearchesList = Category(
                "0",
                "Busquedas populares",
                mutableListOf("202", "194"),
                0
            )
        }

        // Categories are kept only when their type equals the active view string, in the order the
        // store's map yields them.
        setPopularAndCategories(stateCategories.filter { it.type == activeView }.toMutableList())
    }

    // Search
    var searchText: String = ""
        set(value) {
            // Every assignment, even of unchanged text, reruns the filter synchronously on the
            // caller's thread.
            field = value
            filterData()
        }

    private fun filterData() {
        if (searchText.isEmpty()) {
            clearSearchList()
        } else {
            // Matches are podcasts whose author name equals activeView and whose title contains
            // the query, ignoring case and accents; e.g. title "Música Hoy" becomes "musica hoy",
            // so the query "MUSI", lowered to "musi", matches.
            searchPodcastData.value =
                store.state.podcastsState.podcasts.values.filter { it.author.name == activeView }
                    .filter {
                        it.title.lowercase(Locale.getDefault()).unaccent()
                            .contains(searchText.lowercase(Locale.getDefault()).unaccent())
                    }.map { toSearchRecyclerItem(it, this) }
        }
    }

    fun CharSequence.unaccent(): String {
        // NFD splits a letter like é into e plus a combining acute mark, and the regex then
        // deletes the marks, leaving e.
        return REGEX_UNACCENT.replace(Normalizer.normalize(this, Normalizer.Form.NFD), "")
    }

    /**
     * Initialized with the instance, so it is ready before filterData can call unaccent.
     */
    private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    private fun clearSearchList() {
        searchPodcastData.value = emptyList()
    }

    private fun setPopularAndCategories(categories: List<Category>) {
        searchData.value =
            listOf<TitleList>(
                TitleList(
                    "0",
                    popularSearchesList.title,
                    MutableLiveData(
                        popularSearchesList.podcast.map {
                            // Throws NullPointerException if any popular ID is absent from the
                            // store's podcasts, so those podcasts must be loaded before loadData
                            // runs.
                            store.state.podcastsState.podcasts[it]!!
                        }.map { to140RecyclerItem(it, this) }),
                    false,
                    false
                )
            ).map { toRecyclerItem(it, this) } + categories.map {
                Log.v("COLOR", "COLOR " + it)
                toRecyclerItem(it, this)
            }
    }

    // RecyclerItem
    private fun to140RecyclerItem(podcast: Podcast, viewModel: SearchHomeViewModel): RecyclerItem {
        val item = podcast
        return RecyclerItem(
            item.podcastUUID,
            item,
            R.layout.item_most_searches_podcast,
            9,
            viewModel,
            true,
            true
        )
    }

    private fun toRecyclerItem(
        titleList: TitleList,
        viewModel: SearchHomeViewModel
    ): RecyclerItem {
        return RecyclerItem(
            titleList.categoryId,
            titleList,
            R.layout.item_most_searches,
            3,
            viewModel,
            true,
            true
        )
    }

    private fun toRecyclerItem(category: Category, viewModel: SearchHomeViewModel): RecyclerItem {
        val item = category
        return RecyclerItem(
            item.id,
            item,
            R.layout.item_category,
            2,
            viewModel,
            true,
            true
        )
    }

    private fun toSearchRecyclerItem(
        podcast: Podcast,
        viewModel: SearchHomeViewModel
    ): RecyclerItem {
        return RecyclerItem(
            podcast.podcastUUID,
            podcast,
            R.layout.item_search_podcast,
            9,
            viewModel,
            true,
            true
        )
    }

    // Events
    private val _openPodcastEvent = MutableLiveData<Event<String>>()
    val openPodcastEvent: LiveData<Event<String>> = _openPodcastEvent

    private val _openCategoryEvent = MutableLiveData<Event<String>>()
    val openCategoryEvent: LiveData<Event<String>> = _openCategoryEvent

    fun openPodcast(podcastId: String) {
        // Gives the 1-based place in the popular list; an ID not in it makes indexOf return -1, so
        // position 0 is sent.
        val position = popularSearchesList.podcast.indexOf(podcastId) + 1
        val podcast = store.state.podcastsState.podcasts[podcastId]
        podcast?.let {
            AnalyticsHelper.sendPopularClick(
                position,
                podcast
            )
        }
        _openPodcastEvent.value = Event(podcastId)
    }

    fun openPodcastSearch(podcastId: String) {
        // 1-based place in the current results, 0 when the ID is not found, and null when no
        // results have been set, in which case no result-click is reported.
        val position =
            searchPodcastData.value?.indexOfFirst { (it.data as Podcast).id == podcastId }?.plus(1)
        val podcast = store.state.podcastsState.podcasts[podcastId]
        podcast?.let {
            position?.let { resultPosition ->
                AnalyticsHelper.sendSearchResultClick(
                    resultPosition,
                    it,
                    searchText
                )
            }
        }
        // The search itself is reported with the result count at click time, even when the podcast
        // is missing from the store.
        searchPodcastData.value?.size?.let { AnalyticsHelper.sendPerformSearch(it, searchText) }
        _openPodcastEvent.value = Event(podcastId)
    }

    fun openCategory(categoryId: String) {
        // Category opens send no analytics; only the ID is forwarded to observers.
        _openCategoryEvent.value = Event(categoryId)
    }

    override fun onCleared() {
        super.onCleared()
    }

}
