/*
 * Lists the three values CategoryData can store in homeViewType.
 */
package com.caldevia.convoy.v3.utils.models

enum class HomeViewType {
    BANNER, PODCAST, PODCAST_BIG
}
