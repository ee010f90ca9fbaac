/*
 * Handles podcast actions by changing the given PodcastsState in place and returning the same
 * instance. SetPodcasts merges the main and sports catalogues, groups them into numbered, coloured
 * categories, and rebuilds the podcast and category maps, keyed by id, through the plusAssign
 * overloads below. The other actions update favourites, featured items, sort order and
 * notification settings. Changes raise saveState, and SaveStateDone lowers it.
 */
package com.caldevia.convoy.v3.flux.reducers

import com.caldevia.convoy.R
import com.caldevia.convoy.v3.flux.actions.PodcastsActions
import com.caldevia.convoy.v3.flux.models.Category
import com.caldevia.convoy.v3.flux.models.Podcast
import com.caldevia.convoy.v3.flux.states.PodcastsState
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging

fun podcastsStateReducer(state: PodcastsState, action: Any): PodcastsState {
    return when (action) {
        is PodcastsActions.SetPodcasts -> {
            val categories = arrayListOf<Category>()
            // The ten colours are given out in turn. Position wraps to 0 after the tenth, so the
            // eleventh category gets category_color_1 again.
            val mapColors: ArrayList<Int> = arrayListOf(R.color.category_color_1, R.color.category_color_2, R.color.category_color_3, R.color.category_color_4, R.color.category_color_5, R.color.category_color_6, R.color.category_color_7, R.color.category_color_8, R.color.category_color_9, R.color.category_color_10)
            var position = 0
            // counter gives category ids "1", "2" and so on, in the order each category first
            // appears.
            var counter = 1
            val list = merge(action.response.podcasts, action.responseSports.podcasts)
            list.forEach { podcast ->
                val exist = categories.indexOfFirst { it.title == podcast.category && it.type ==  podcast.author.name}
                if (exist != -1) {
                    categories[exist].podcast.add(podcast.id)
                    categories[exist].type = podcast.author.name
                } else {
                    val category = Category(counter.toString(), podcast.category, arrayListOf(), mapColors[position], podcast.author.name)
                    category.podcast.add(podcast.id)
                    categories.add(category)
                    counter++
                    position++
                    if (position > 9) {
                        position = 0
                    }
                }
                // Favourite ids are added to the existing set, which SetPodcasts does not clear,
                // so earlier favourites stay.
                if (podcast.favorite) {
                    state.favorites.add(podcast.id)
                }
            }
            // An empty merged list produces no categories, so the previous podcasts and categories
            // are kept and saveState is not raised.
            if (categories.isNotEmpty()) {
                state.categories.clear()
                state.podcasts.clear()
                state.categories += categories
                state.podcasts += list
                state.saveState = true
                state
            } else {
                state
            }
        }
        is PodcastsActions.SaveStateDone -> {
            state.saveState = false
            state
        }
        is PodcastsActions.TogglePodcastFavorite -> {
            // The podcast id must be present in state.podcasts, or the !! throws a
            // NullPointerException.
            val podcast = state.podcasts[action.podcastId]
            if (podcast!!.favorite) {
                state.favorites.remove(action.podcastId)
                podcast.favorite = false
            } else {
                state.favorites.add(action.podcastId)
                podcast.favorite = true
            }
            state.saveState = true
            state
        }
        is PodcastsActions.SetFavorites -> {
            state.favorites.clear()
            state.favorites.addAll(action.response)
            state.saveState = true
            state
        }
        is PodcastsActions.SetSubscriptionStatus -> {
            state.subscriptionStatus = action.status
            state
        }
        is PodcastsActions.SetUserUUID -> {
            state.userUUID = action.userUUID
            state.saveState?.let {
            }
            state
        }
        is PodcastsActions.SetFeatured -> {
            state.featured.clear()
            state.featured.addAll(action.response)
            state.saveState = true
            state
        }
        is PodcastsActions.SetPodcastSort -> {
            // An unknown podcast id changes no podcast but still raises saveState.
            val podcast = state.podcasts[action.podcastId]
            podcast?.let{
                podcast.sort = action.sort
            }
            state.saveState = true
            state
        }
        is PodcastsActions.SetPodcastNotification -> {
            state.notifications[action.podcastId] = action.subscribe
            state.saveState = true
            state
        }
        is PodcastsActions.SetPodcastNotificationSubscribe -> {
            // Toggles the subscription. A podcast already in podcastsNotifications is unsubscribed
            // from the topic "podcasts" plus its podcastUUID; any other podcast is subscribed. An
            // unknown id returns the state with saveState untouched.
            val podcast = state.podcasts[action.podcastId]
            podcast?.let {
                if (state.podcastsNotifications.contains(action.podcastId)) {
                    Firebase.messaging.unsubscribeFromTopic("podcasts" + it.podcastUUID)
                    state.podcastsNotifications.remove(action.podcastId)
                } else {
                    Firebase.messaging.subscribeToTopic("podcasts" + it.podcastUUID)
                    state.podcastsNotifications.add(action.podcastId)
                }
                state.saveState = true
                state
            } ?: state

        }
        is PodcastsActions.CleanPodcastInfo -> {
            // New empty collections replace the old ones instead of the old ones being cleared.
            state.podcasts = mutableMapOf()
            state.categories = mutableMapOf()
            state.featured = mutableSetOf()
            state.favorites = mutableSetOf()
            state.notifications = mutableMapOf()
            state.saveState = true
            state
        }
        else -> state
    }
}

// Adds the podcasts keyed by their id
@JvmName("plusAssignIntPodcast")
operator fun MutableMap<String, Podcast>.plusAssign(rhs: List<Podcast>?) {
    // A null list adds nothing, and a podcast whose id is already present replaces the stored one.
    if (rhs != null) {
        for (podcast in rhs) {
            this[podcast.id] = podcast
        }
    }
}

// Adds the categories keyed by their id
operator fun MutableMap<String, Category>.plusAssign(rhs: List<Category>) {
    for (category in rhs) {
        this[category.id] = category
    }
}

// Joins both lists into a new one, skipping any that is null
fun <T> merge(first: List<T>?, second: List<T>?): List<T> {
    // Items of first come before items of second. For example, [a, b] and [c] give [a, b, c]. The
    // result is an anonymous ArrayList subclass filled in its initialiser.
    return object : ArrayList<T>() {
        init {
            if (first != null) {
                addAll(first)
            }
            if (second != null) {
                addAll(second)
            }
        }
    }
}
