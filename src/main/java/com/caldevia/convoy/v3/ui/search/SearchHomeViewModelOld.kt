/*
 * Runs podcast search for one active view. loadData stores the view name, picks the popular-search
 * ID list and selects the store categories whose type matches the view. Each assignment to
 * searchText re-filters the store's podcasts down to those whose author name equals the view, then
 * matches titles ignoring case and accents, and publishes the results to searchPodcastData. The
 * open methods emit Event values for observers. loadData must run before searchText is set to
 * non-empty text, because filterData reads the lateinit activeView.
 */
package com.caldevia.convoy.v3.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.caldevia.convoy.R
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.Event
import com.caldevia.convoy.v3.flux.models.Category
import com.caldevia.convoy.v3.flux.models.Podcast
import com.caldevia.convoy.v3.ui.utils.RecyclerItem
import com.caldevia.convoy.v3.utils.AnalyticsHelper

import java.text.Normalizer
import java.util.Locale

class SearchHomeViewModelOld : ViewModel() {
    /**
     * Podcast IDs for the popular-searches category; loadData replaces it for one view name, and
     * openPodcast looks IDs up in it.
     */
    private var popularSearchesList = Category("0", "Busquedas populares", mutableListOf("91","136","96","131"), 0)

    /**
     * The setter calls filterData on every assignment, even when the value is unchanged.
     */
    var searchText: String = ""
        set(param) {
            field = param
            filterData()
        }

    val searchData = MutableLiveData<List<RecyclerItem>>()
    val searchPodcastData = MutableLiveData<List<RecyclerItem>>()
    private val _openPodcastEvent = MutableLiveData<Event<String>>()
    val openPodcastEvent: LiveData<Event<String>> = _openPodcastEvent
    private val _openCategoryEvent = MutableLiveData<Event<String>>()
    val openCategoryEvent: LiveData<Event<String>> = _openCategoryEvent
    /**
     * Matches the runs of combining marks that NFD decomposition leaves behind, so removing them
     * strips accents.
     */
    private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    /**
     * Reading this before loadData throws UninitializedPropertyAccessException.
     */
    lateinit var activeView: String

    fun loadData(activeView: String) {
        this.activeView = activeView
        val categoriesMap = store.state.podcastsState.categories
        // Only this exact name swaps the list, and nothing resets it, so later calls with other
        // names keep the swapped list.
        if(activeView == "Convoy Deportes") {
            popularSearchesList  = Category("0", "Busquedas populares", mutableListOf("202","194"), 0)
        }
        val orderCategories = categoriesMap.values.filter { it.type == activeView}.toMutableList()
        setPopularAndCategories(orderCategories)
    }

    private fun filterData() {
        // Empty text clears the results; otherwise contains("") would match every podcast.
        if(searchText.isEmpty()){
            clearSearchList()
        }else{
            val popularPodcastList = store.state.podcastsState.podcasts
                .filter { it.value.author.name == activeView }
            // Both sides are lowercased and unaccented, so the query "musica" matches the title
            // "Música Hoy".
            val search = popularPodcastList.values.filter {
                it.title.lowercase(
                    Locale.getDefault()
                )
                    .unaccent()
                    .contains(searchText.lowercase(Locale.getDefault()).unaccent())

            }
            searchPodcastData.value = search.map { toSearchRecyclerItem(it, this) }
        }
    }

    // Strips diacritics so that searches match regardless of accents.
    fun CharSequence.unaccent(): String {
        // NFD splits "é" into "e" plus a combining acute, which the regex then removes.
        val replaced = Normalizer.normalize(this, Normalizer.Form.NFD)
        return REGEX_UNACCENT.replace(replaced, "")
    }

    private fun setPopularAndCategories(categoriesList: MutableList<Category>) {
    }

    private fun clearSearchList () {
        searchPodcastData.value = listOf()
    }

    private fun to140RecyclerItem(it: Podcast, viewModel: SearchHomeViewModelOld): RecyclerItem {
        return RecyclerItem(
                it.podcastUUID,
                it,
                R.layout.item_most_searches_podcast,
                5,
                viewModel,
                true,
                true
            )
    }

    private fun toSearchRecyclerItem(it: Podcast, viewModel: SearchHomeViewModelOld): RecyclerItem {
        return RecyclerItem(
            it.podcastUUID,
            it,
            R.layout.item_search_podcast,
            5,
            viewModel,
            true,
            true
        )
    }

    fun openPodcast(podcastId: String) {
        val position = popularSearchesList.podcast.indexOf(podcastId)
        val podcast = store.state.podcastsState.podcasts[podcastId]

        _openPodcastEvent.value = Event(podcastId)
    }

    fun openPodcastSearch(podcastId: String) {
        // indexOfFirst returns -1 when there is no match, so after plus(1) the 1-based position
        // becomes 0.
        var index = searchPodcastData.value?.indexOfFirst {
            // This cast statement smart-casts data for the next line; an item whose data is not a
            // Podcast throws ClassCastException.
            it.data as Podcast
            it.data.id == podcastId
        }
        index = index?.plus(1)
        val podcast = store.state.podcastsState.podcasts[podcastId]
        val searchListSize = searchPodcastData.value?.size

        // Analytics fires only once a result list has been published, and it sends the result
        // count with the current text.
        if(searchListSize  != null) AnalyticsHelper.sendPerformSearch(searchListSize, searchText)

        _openPodcastEvent.value = Event(podcastId)
    }

    fun openCategory(categoryId: String) {
        _openCategoryEvent.value = Event(categoryId)
    }

    override fun onCleared() {

        super.onCleared()
    }
}
