/*
 * Banner kinds as enum constants; NONE sits beside six TYPE_ constants.
 */
package com.caldevia.convoy.v3.flux.models

enum class BannerType {
    TYPE_EPISODE,
    TYPE_PODCAST,
    TYPE_URL,
    TYPE_LIVE,
    TYPE_SWITCH,
    TYPE_CATEGORY,
    NONE
}
