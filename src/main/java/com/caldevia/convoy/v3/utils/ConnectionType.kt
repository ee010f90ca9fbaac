/*
 * Network kinds, each with the label sent as connection_used when a download starts.
 */
package com.caldevia.convoy.v3.utils

enum class ConnectionType(val connectionDescription: String) {
    WIFI("WiFi"),
    LTE("LTE")
}
