/*
 * Receives the ordering tapped in SortListBottomSheet, just before the sheet dismisses itself.
 */
package com.caldevia.convoy.v3.ui.sortLists

interface SortListBottomSheetCallback {
    fun onSortSelected(convoySort: ConvoySort)
}
