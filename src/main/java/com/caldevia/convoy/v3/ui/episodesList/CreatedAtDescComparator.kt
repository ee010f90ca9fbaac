/*
 * Orders episode rows by descending created_at, newest first, by swapping the compareValues
 * arguments, so a null created_at sorts last.
 */
package com.caldevia.convoy.v3.ui.episodesList

import kotlin.comparisons.compareValues

class CreatedAtDescComparator<T> : Comparator<EpisodeListRowViewModel> {
    override fun compare(a: EpisodeListRowViewModel, b: EpisodeListRowViewModel): Int = compareValues(b.episodeDetailValue.created_at, a.episodeDetailValue.created_at)
}
