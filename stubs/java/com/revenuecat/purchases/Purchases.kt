// Stand-in for RevenueCat purchases (com.revenuecat.purchases): the Purchases singleton. It sells the
// packages of one offering from an in-memory store account kept per application (a fresh app, e.g. a
// new Robolectric test, starts with an empty account). The store takes no payment: purchase() fails
// with PurchaseNotAllowedError unless a test has called setTestPurchaseResult(context, true). Every
// product unlocks the "paying_subscription" entitlement until its period ends. Callbacks arrive on the
// main looper, as with the real SDK.
package com.revenuecat.purchases

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.WeakHashMap

class Purchases private constructor(private val account: StoreAccount, private var appUserID: String) {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * onError is never called here, nor by getOfferings or restorePurchases, whereas the library
     * reports network and store failures through it.
     */
    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        val customerInfo = account.customerInfo(appUserID)
        mainHandler.post { callback.onReceived(customerInfo) }
    }

    fun getOfferings(listener: ReceiveOfferingsCallback) {
        mainHandler.post { listener.onReceived(Offerings(currentOffering)) }
    }

    fun purchase(purchaseParams: PurchaseParams, callback: PurchaseCallback) {
        if (!account.completesPurchases) {
            mainHandler.post { callback.onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError), false) }
            return
        }
        val transaction = account.buy(purchaseParams.packageToPurchase, appUserID)
        val customerInfo = account.customerInfo(appUserID)
        mainHandler.post { callback.onCompleted(transaction, customerInfo) }
    }

    /** Moves every purchase of the store account to the current app user, then answers its info. */
    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        account.transferPurchasesTo(appUserID)
        val customerInfo = account.customerInfo(appUserID)
        mainHandler.post { callback.onReceived(customerInfo) }
    }

    fun logOut() {
        // Always switches to a fresh anonymous ID, even from an anonymous one, and reports
        // nothing; the library's logOut refuses when the user is already anonymous.
        appUserID = anonymousAppUserID()
    }

    fun setEmail(email: String?) = setAttribute("\$email", email)

    fun setDisplayName(displayName: String?) = setAttribute("\$displayName", displayName)

    fun setPushToken(fcmToken: String?) = setAttribute("\$fcmTokens", fcmToken)

    fun setAttributes(attributes: Map<String, String?>) = attributes.forEach { (key, value) -> setAttribute(key, value) }

    private fun setAttribute(key: String, value: String?) {
        // Attributes are only stored in this map, per app user ID, whereas the library syncs them
        // to its backend.
        account.attributes.getOrPut(appUserID) { mutableMapOf() }[key] = value
    }

    companion object {
        private const val ENTITLEMENT = "paying_subscription"

        /**
         * A fixed offering, whereas the library loads offerings from the project's dashboard
         * configuration.
         */
        private val currentOffering = Offering(
            listOf(
                Package(
                    PackageType.MONTHLY,
                    StoreProduct("premium_monthly", "All podcasts and live radio, renewed every month",
                        Price("MX$59.00", "MXN"))
                ),
                Package(
                    PackageType.ANNUAL,
                    StoreProduct("premium_annual", "All podcasts and live radio, renewed every year",
                        Price("MX$549.00", "MXN"))
                ),
            )
        )

        private val accounts = WeakHashMap<Context, StoreAccount>()
        private var configured: Purchases? = null

        @JvmStatic
        var logLevel: LogLevel = LogLevel.ERROR

        @JvmStatic
        val sharedInstance: Purchases
            get() = configured ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(accountOf(configuration.context), configuration.appUserID ?: anonymousAppUserID())
                .also { configured = it }

        /**
         * Tests only: true makes this application's store complete purchases from now on; false (the
         * start) makes it refuse them, as a store that takes no payment does.
         */
        @JvmStatic
        fun setTestPurchaseResult(context: Context, completes: Boolean) {
            accountOf(context).completesPurchases = completes
        }

        private fun accountOf(context: Context): StoreAccount =
            accounts.getOrPut(context.applicationContext) { StoreAccount() }

        private fun anonymousAppUserID() = "\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")
    }

    private class StorePurchase(var owner: String, val product: StoreProduct, val date: Date, val expiration: Date)

    private class StoreAccount {
        var completesPurchases = false
        val attributes = mutableMapOf<String, MutableMap<String, String?>>()
        private val purchases = mutableListOf<StorePurchase>()

        fun buy(rcPackage: Package, owner: String): StoreTransaction {
            val date = Date()
            val expiration = Calendar.getInstance().apply {
                time = date
                add(Calendar.MONTH, rcPackage.packageType.months)
            }.time
            purchases.add(StorePurchase(owner, rcPackage.product, date, expiration))
            return StoreTransaction(UUID.randomUUID().toString())
        }

        fun transferPurchasesTo(owner: String) = purchases.forEach { it.owner = owner }

        fun customerInfo(owner: String): CustomerInfo {
            val owned = purchases.filter { it.owner == owner }
            val latest = owned.maxByOrNull { it.expiration } ?: return CustomerInfo(EntitlementInfos(emptyMap()))
            val entitlement = EntitlementInfo(
                identifier = ENTITLEMENT,
                isActive = latest.expiration.after(Date()),
                willRenew = true,
                periodType = PeriodType.NORMAL,
                latestPurchaseDate = latest.date,
                originalPurchaseDate = owned.minOf { it.date },
                expirationDate = latest.expiration,
                store = Store.PLAY_STORE,
                productIdentifier = latest.product.id,
            )
            return CustomerInfo(EntitlementInfos(mapOf(ENTITLEMENT to entitlement)))
        }
    }
}
