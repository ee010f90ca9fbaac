/*
 * Sealed two-state network status, so a when over it needs no else.
 */
package com.caldevia.convoy.v3.utils

sealed class NetworkStatus {
	object Available : NetworkStatus()
	object Unavailable : NetworkStatus()
}
