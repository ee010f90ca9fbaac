/*
 * Describes one titled row of a list screen, with its items as observable LiveData and two boolean
 * flags.
 */
package com.caldevia.convoy.v3.ui.podcast

import androidx.lifecycle.MutableLiveData
import com.caldevia.convoy.v3.ui.utils.RecyclerItem

data class TitleList (

    val categoryId: String,
    val title: String,
    val list: MutableLiveData<List<RecyclerItem>>,
    val isPager: Boolean,
    val seeAllVisible: Boolean,

    )
