/*
 * Groups a description and a mutable list of MediaItemData under one HomeViewType.
 */
package com.caldevia.convoy.v3.utils.models

data class CategoryData(val description: String, val podcast: MutableList<MediaItemData>, val homeViewType: HomeViewType)
