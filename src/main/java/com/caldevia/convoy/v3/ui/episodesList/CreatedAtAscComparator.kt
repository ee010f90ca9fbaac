/*
 * Orders episode rows by ascending created_at, oldest first; compareValues ranks a null created_at
 * before any value.
 */
package com.caldevia.convoy.v3.ui.episodesList

import kotlin.comparisons.compareValues

class CreatedAtAscComparator<T> : Comparator<EpisodeListRowViewModel> {
    override fun compare(a: EpisodeListRowViewModel, b: EpisodeListRowViewModel): Int = compareValues(a.episodeDetailValue.created_at, b.episodeDetailValue.created_at)
}
