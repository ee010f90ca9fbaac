// Stand-in for RevenueCat purchases (com.revenuecat.purchases): the configuration and purchase
// parameters passed to Purchases. The API key is accepted and not used: nothing is sent anywhere.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context

class PurchasesConfiguration private constructor(internal val context: Context, internal val appUserID: String?) {

    class Builder(private val context: Context, apiKey: String) {
        private var appUserID: String? = null

        fun appUserID(appUserID: String?): Builder = apply { this.appUserID = appUserID }

        fun build() = PurchasesConfiguration(context, appUserID)
    }
}

class PurchaseParams private constructor(internal val packageToPurchase: Package) {

    class Builder(activity: Activity, private val packageToPurchase: Package) {
        /**
         * The activity is dropped, whereas the library launches the store's purchase screen from
         * it.
         */
        fun build() = PurchaseParams(packageToPurchase)
    }
}
