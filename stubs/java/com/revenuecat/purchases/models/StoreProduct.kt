// Stand-in for RevenueCat purchases (com.revenuecat.purchases.models): a product of the stand-in
// store and its price.
package com.revenuecat.purchases.models

class StoreProduct(val id: String, val description: String, val price: Price)

/**
 * Price lacks the library's amountMicros.
 */
class Price(val formatted: String, val currencyCode: String)
