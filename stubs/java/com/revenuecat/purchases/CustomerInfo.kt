// Stand-in for RevenueCat purchases (com.revenuecat.purchases): customer info and its entitlements,
// as built by the stand-in Purchases from its in-memory store account.
package com.revenuecat.purchases

import java.util.Date

class CustomerInfo(val entitlements: EntitlementInfos)

/**
 * All entitlements stay private here, whereas the library exposes them as a public map.
 */
class EntitlementInfos(private val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> = all.filterValues { it.isActive }

    operator fun get(s: String): EntitlementInfo? = all[s]
}

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val willRenew: Boolean,
    val periodType: PeriodType,
    val latestPurchaseDate: Date,
    val originalPurchaseDate: Date,
    val expirationDate: Date?,
    val store: Store,
    val productIdentifier: String,
) {
    // Every purchase in the stand-in store is a test purchase, and it never reports an unsubscribe
    // or a billing problem.
    val isSandbox: Boolean = true
    val unsubscribeDetectedAt: Date? = null
    val billingIssueDetectedAt: Date? = null
}

// The constants before the used ones keep the library's ordinals, which the app sends to its backend.
enum class PeriodType { NORMAL, INTRO, TRIAL }

enum class Store { APP_STORE, MAC_APP_STORE, PLAY_STORE }
