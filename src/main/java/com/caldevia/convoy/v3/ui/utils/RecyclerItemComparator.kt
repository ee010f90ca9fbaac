/*
 * Contract for objects that compare themselves to another object, both as the same item and by
 * content.
 */
package com.caldevia.convoy.v3.ui.utils

interface RecyclerItemComparator {
    fun isSameContent(other: Any?): Boolean
    fun isSameItem(other: Any?): Boolean
}
