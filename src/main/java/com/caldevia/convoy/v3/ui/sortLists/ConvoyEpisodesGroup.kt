/*
 * Episode filter groups; each type code matches what GroupListBottomSheet decodes from its
 * arguments.
 */
package com.caldevia.convoy.v3.ui.sortLists

enum class ConvoyEpisodesGroup(val type: Int, ) {
    ALL(1),
    UNPLAYED(2),
    PLAYED(3),
    DOWNLOADED(4),
    LISTENING(5),
}
