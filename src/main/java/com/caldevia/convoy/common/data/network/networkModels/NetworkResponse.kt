package com.caldevia.convoy.common.data.network.networkModels

/**
 * The author object of a podcast, {"name": "Convoy"}.
 */
data class NetworkResponse(val name: String)
