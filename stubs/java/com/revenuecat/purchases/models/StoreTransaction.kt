// Stand-in for RevenueCat purchases (com.revenuecat.purchases.models): the store's record of a
// completed purchase.
package com.revenuecat.purchases.models

class StoreTransaction(val purchaseToken: String)
