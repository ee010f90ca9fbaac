/*
 * Immutable value holder for nine string fields describing one location.
 */
package com.caldevia.convoy.v3.utils.fennel

data class UserLocation(
    val ip: String,
    val hostname: String,
    val city: String,
    val region: String,
    val country: String,
    val loc: String,
    val org: String,
    val postal: String,
    val timeZone: String)
