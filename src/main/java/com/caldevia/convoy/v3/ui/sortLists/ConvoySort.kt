/*
 * Sort choices with integer codes; NONE leaves SortListBottomSheet showing no checkmark.
 */
package com.caldevia.convoy.v3.ui.sortLists

enum class ConvoySort (val type: Int, ){
    RECENT(1),
    OLDEST(2),
    PODCASTS(3),
    NONE(4),
}
