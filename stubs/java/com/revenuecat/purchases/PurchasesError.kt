// Stand-in for RevenueCat purchases (com.revenuecat.purchases): the error passed to failing callbacks.
package com.revenuecat.purchases

class PurchasesError(val code: PurchasesErrorCode) {
    val message: String = code.description
}

/**
 * The library defines many more codes.
 */
enum class PurchasesErrorCode(val description: String) {
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase."),
}
