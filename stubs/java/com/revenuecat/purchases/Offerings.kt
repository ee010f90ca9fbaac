// Stand-in for RevenueCat purchases (com.revenuecat.purchases): offerings and the packages they sell.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

/**
 * Holds only current; the library also lists all.
 */
class Offerings(val current: Offering?)

class Offering(val availablePackages: List<Package>)

class Package(val packageType: PackageType, val product: StoreProduct)

/** [months] is the subscription period the stand-in store grants for a package of this type. */
enum class PackageType(internal val months: Int) { ANNUAL(12), SIX_MONTH(6), MONTHLY(1) }
