/*
 * Receives the group tapped in GroupListBottomSheet, just before the sheet dismisses itself.
 */
package com.caldevia.convoy.v3.ui.sortLists

interface GroupListBottomSheetCallback {
    fun onGroupSelected(convoyEpisodesGroup: ConvoyEpisodesGroup)
}
