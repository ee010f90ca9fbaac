/*
 * Pairs each payment store with the string held in its type property.
 */
package com.caldevia.convoy.v3.utils

enum class PaymentSubscriptionType(val type: String) {
	GOOGLE("googlestore"),
	APPLE("applestore")
}
