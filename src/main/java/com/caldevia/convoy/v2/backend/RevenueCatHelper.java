/*
 * Wraps the RevenueCat purchases SDK for subscription flows and reports the results to the app's
 * backend. initializeRevenuecat must run first. It configures the shared Purchases instance for a
 * user UUID, and every other method reaches that instance through getSharedInstance. When that
 * instance is not yet configured, the flows report onUninitializedRevenuecat or a failure code.
 * Purchase, restore and validation flows read the "paying_subscription" entitlement. When it is
 * active, they wrap it as JSON and hand it to sendPurchaserInfo, which posts it to the backend and
 * marks the profile as subscribed on acceptance. All results arrive asynchronously through the two
 * callback interfaces at the end.
 */
package com.caldevia.convoy.v2.backend;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.caldevia.convoy.common.utils.LogUtils;
import com.caldevia.convoy.v2.accounts.Profile;
import com.caldevia.convoy.v2.purchases.PaymentPlanActivity;
import com.caldevia.convoy.v2.utils.Iso8601Utils;
import com.caldevia.convoy.v2.utils.PrefUtils;
import com.caldevia.convoy.v3.utils.AnalyticsHelper;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.LogLevel;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PeriodType;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;

import kotlin.UninitializedPropertyAccessException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RevenueCatHelper {

    /**
     * Serves as the log tag and is also passed to RetrofitHelper.create when the backend client is
     * built.
     */
    private final static String TAG = "***REVENUE-CAT***";

    /**
     * Flattens an entitlement into the JSON object sent under "purchaser_info". Period type and
     * store are sent as enum ordinals, so their numbers follow the declaration order of the
     * library enums. The three optional dates (expiration, unsubscribe, billing issue) become ""
     * when null, while the two purchase dates are always formatted. The purchase token comes from
     * the caller, and the flows without a transaction pass "".
     */
    static public JsonObject entitlementInfoToJson(EntitlementInfo entitlement, String purchaseToken){
        JsonObject entitlementInfo = new JsonObject();
        entitlementInfo.addProperty("identifier",entitlement.getIdentifier());
        entitlementInfo.addProperty("product_identifier",entitlement.getProductIdentifier());
        entitlementInfo.addProperty("is_active",entitlement.isActive());
        entitlementInfo.addProperty("will_renew",entitlement.getWillRenew());
        entitlementInfo.addProperty("period_type",entitlement.getPeriodType().ordinal());
        entitlementInfo.addProperty("latest_purchase_date",Iso8601Utils.format(entitlement.getLatestPurchaseDate()));
        entitlementInfo.addProperty("original_purchase_date",Iso8601Utils.format(entitlement.getOriginalPurchaseDate()));
        // An entitlement with no expiration date keeps the key with an empty string instead of
        // formatting null.
        entitlementInfo.addProperty("expiration_date",
                (entitlement.getExpirationDate()==null)?"":
                Iso8601Utils.format(entitlement.getExpirationDate()));
        entitlementInfo.addProperty("store",entitlement.getStore().ordinal());
        entitlementInfo.addProperty("is_sandbox",entitlement.isSandbox());
        entitlementInfo.addProperty("unsubscribe_detected_at",(entitlement.getUnsubscribeDetectedAt()==null)?"":
                Iso8601Utils.format(entitlement.getUnsubscribeDetectedAt()));
        entitlementInfo.addProperty("billing_issue_detected_at",(entitlement.getBillingIssueDetectedAt()==null)?"":
                Iso8601Utils.format(entitlement.getBillingIssueDetectedAt()));
        entitlementInfo.addProperty("purchase_token",purchaseToken);

        return entitlementInfo;
    }
    /**
     * Sends the user to PaymentPlanActivity. finishAffinity then finishes context and the
     * activities beneath it in the same task, so Back cannot return to the screen that sent them.
     */
    public static void showInactiveUserAlert(AppCompatActivity context, boolean showSkip, RevenueCatHelpernCallback callback) {
        Intent callPaymentPlan = new Intent(context, PaymentPlanActivity.class);
        context.startActivity(callPaymentPlan);
        context.finishAffinity();
    }
    /**
     * Same navigation as the overload above, for callers that hold no callback.
     */
    public static void showInactiveUserAlert(AppCompatActivity context) {
        Intent callPaymentPlan = new Intent(context, PaymentPlanActivity.class);
        context.startActivity(callPaymentPlan);
        context.finishAffinity();
    }

    /**
     * Muestra la compra del primer paquete disponible en la oferta actual.
     *
     * @param callback Funcion llamada una vez se termina el proceso de registro.
     */
    private static void checkAvailablePurchase(AppCompatActivity context, RevenueCatHelpernCallback callback){
        try {
            Purchases.getSharedInstance().getOfferings(
                    new ReceiveOfferingsCallback() {
                        @Override
                        public void onReceived(@NonNull Offerings offerings) {
                            if (offerings.getCurrent() != null) {
                                List<com.revenuecat.purchases.Package> packages =
                                        offerings.getCurrent().getAvailablePackages();
                                // Only the first package is bought, with no choice shown. For
                                // packages [A, B], A goes to showPurchase and B is ignored.
                                if (packages.size() > 0) {
                                    com.revenuecat.purchases.Package mPackage = packages.get(0);
                                    showPurchase(context, mPackage, callback);
                                } else {
                                    callback.onNoOffersFound();
                                }
                            } else {
                                // A null current offering and an empty package list both end in
                                // onNoOffersFound, so callers cannot tell them apart.
                                callback.onNoOffersFound();
                            }

                        }

                        @Override
                        public void onError(PurchasesError error) {
                            callback.onFailure(error.getMessage());
                        }
                    }
            );
        }catch (UninitializedPropertyAccessException e) {
            // getSharedInstance throws this when initializeRevenuecat has not yet configured the
            // shared instance. The same catch guards every SDK flow below.
            callback.onUninitializedRevenuecat();
        }
    }
    /**
     * Consulta los paquetes disponibles en la oferta actual.
     *
     * @param callback Funcion llamada con el resultado de la consulta.
     */
    public static void checkAvailablePurchases(RevenueCatHelpernCallback callback){
        try {
            Purchases.getSharedInstance().getOfferings(
                    new ReceiveOfferingsCallback() {
                        @Override
                        public void onReceived(@NonNull Offerings offerings) {
                            if (offerings.getCurrent() != null) {
                                List<com.revenuecat.purchases.Package> packages =
                                        offerings.getCurrent().getAvailablePackages();
                                if (packages.size() > 0) {
                                    // Hands over the whole package list so the caller can pick one
                                    // and pass it to showPurchase.
                                    callback.onOffersFound(packages);
                                } else {
                                    callback.onNoOffersFound();
                                }
                            } else {
                                callback.onNoOffersFound();
                            }

                        }

                        @Override
                        public void onError(PurchasesError error) {
                            callback.onFailure(error.getMessage());
                        }
                    }
            );
        }catch (UninitializedPropertyAccessException e) {
            callback.onUninitializedRevenuecat();
        }
    }

    /**
     * Muestra y procesa la compra realizada por el usuario
     *
     * @param context activity requerido para mostrar la pantalla de compra
     * @param mPackage Offer seleccionada por el usuario
     * @param callback Funcion llamada una vez se termina el proceso de registro.
     */
    public static void  showPurchase( AppCompatActivity context, com.revenuecat.purchases.Package mPackage, RevenueCatHelpernCallback callback){
        try {
            // The SDK shows the store purchase flow over context and reports back through the
            // callback below.
            Purchases.getSharedInstance().purchase(
                    new PurchaseParams.Builder(context, mPackage).build(),
                    new PurchaseCallback() {
                        @Override
                        public void onCompleted(@NonNull StoreTransaction transaction, @NonNull CustomerInfo customerInfo) {
                            // Only an active "paying_subscription" entitlement is forwarded to the
                            // backend, together with this transaction's purchase token.
                            EntitlementInfo entitlement = customerInfo.getEntitlements().get("paying_subscription");
                            if (entitlement != null && entitlement.isActive()) {
                                JsonObject entitlementInfo = new JsonObject();
                                entitlementInfo.addProperty("subscription_type_request","revenuecat");
                                entitlementInfo.add("purchaser_info",
                                        entitlementInfoToJson(entitlement,
                                                transaction.getPurchaseToken()));

                                Log.d(TAG,entitlementInfo.toString());

                                // The backend request is only enqueued here. The trial analytics
                                // below therefore fire whether or not the backend later accepts
                                // the purchase.
                                sendPurchaserInfo(entitlementInfo,context,callback);

                                if(entitlement.getPeriodType() == PeriodType.TRIAL){
                                    AnalyticsHelper.Companion.sendStartTrial();
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull PurchasesError error, boolean userCancelled) {
                            // A cancel is reported through onUserCancel and never through
                            // onFailure.
                            if (userCancelled) {
                                callback.onUserCancel();
                            }else{
                                Log.v(TAG,"error code: "+ error.getCode());
                                callback.onFailure(error.getMessage());
                            }
                        }
                    }
            );
        }catch (UninitializedPropertyAccessException e) {
            callback.onUninitializedRevenuecat();
        }

    }

    /**
     * Posts the entitlement JSON with the stored API token. Success needs three things: HTTP 200
     * exactly, a non-null body, and a subscription_request_result of "accepted". The profile is
     * then marked as validly subscribed and the "trial" preference is removed before onSuccess
     * runs, so listeners see the new state. Any other status (for example 201) or a rejected
     * result reports response.message(). Transport errors report the throwable's localized
     * message.
     */
    private static void sendPurchaserInfo(JsonObject purchaserInfo,Context context, RevenueCatHelpernCallback callback) {
        BackendApi backendApi = RetrofitHelper.create(TAG,BackendApi.class);
        String userToken = ApiTokenManager.getToken(context);

        backendApi.subscribeRevenueCat(userToken,true, purchaserInfo).enqueue(new Callback<Subscribe.Response>() {
            @Override
            public void onResponse(@NonNull Call<Subscribe.Response> call,
                                   @NonNull Response<Subscribe.Response> response) {

                Subscribe.Response api_response;
                if( HttpURLConnection.HTTP_OK == response.code()
                        && ((api_response = response.body()) != null)) {

                    if(api_response.isSubscriptionAccepted()){
                        Profile.getInstance().setValidSubscription(context, true);
                        PrefUtils.remove(context,null,"trial");
                        callback.onSuccess();
                    }else{
                        callback.onFailure(response.message());
                    }
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<Subscribe.Response> call, @NonNull Throwable t) {
                callback.onFailure(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Must run before any other method here. It stores the UUID under "userUUID", configures the
     * shared instance with it as the app user ID, and keeps only error-level SDK logs. Email,
     * display name and login method are read from Profile at this moment, so later profile changes
     * are not sent.
     */
    public static void initializeRevenuecat(Context context, String userUUID,String from_method) {

        LogUtils.Companion.d(TAG,"initialized revenue cat from: "+from_method);
        PrefUtils.setString(context, null, "userUUID",userUUID);
        Purchases.setLogLevel(LogLevel.ERROR);

        PurchasesConfiguration.Builder builder =
                new PurchasesConfiguration.Builder(context, "goog_REVENUECAT_PUBLIC_API_KEY")
                .appUserID(userUUID);

        Purchases.configure(builder.build());

        //save user data
        final HashMap<String, String> extraAttributes = new HashMap<String, String>();
        // LoginMethod is the only custom attribute set.
        extraAttributes.put("LoginMethod",Profile.getInstance().getLoginMethodDesc());
        Purchases.getSharedInstance().setEmail(Profile.getInstance().getEmail());
        Purchases.getSharedInstance().setDisplayName(Profile.getInstance().getUsername());
        Purchases.getSharedInstance().setAttributes(extraAttributes);
        // This call comes after configure because its asynchronous completion calls
        // getSharedInstance.
        registerFCM();
    }

    /**
     * An active entitlement is sent to the backend with an empty purchase token, which leads to
     * onSuccess or onFailure. A missing or inactive entitlement, or any SDK error, opens the
     * payment plan screen instead of calling the callback.
     */
    public static void validateRevenuecatUser( AppCompatActivity context, RevenueCatHelpernCallback callback) {
        LogUtils.Companion.d(TAG,"validate revenue cat user: ");

        try {
            Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {

                        @Override
                        public void onReceived(@NonNull CustomerInfo customerInfo) {
                            EntitlementInfo entitlement = customerInfo.getEntitlements().get("paying_subscription");
                            if (entitlement != null && entitlement.isActive()) {
                                JsonObject entitlementInfo = new JsonObject();
                                entitlementInfo.addProperty("subscription_type_request","revenuecat");
                                entitlementInfo.add("purchaser_info",entitlementInfoToJson(entitlement,""));

                                LogUtils.Companion.d(TAG,entitlementInfo.toString());
                                sendPurchaserInfo(entitlementInfo,context,callback);
                            }else {
                                showInactiveUserAlert(context, false,callback);
                            }
                        }

                        @Override
                        public void onError(@NonNull PurchasesError error) {
                            showInactiveUserAlert(context, false,callback);
                        }
                    });
        }catch (UninitializedPropertyAccessException e) {
            callback.onUninitializedRevenuecat();
        }
    }

    /**
     * Same entitlement check with no backend call. An active entitlement is only logged, and
     * anything else opens the payment plan screen. An unconfigured instance does nothing.
     */
    public static void validateRevenueCatUser( AppCompatActivity context) {
        try {
            Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {

                @Override
                public void onReceived(@NonNull CustomerInfo customerInfo) {
                    EntitlementInfo entitlement = customerInfo.getEntitlements().get("paying_subscription");
                    if (entitlement != null && entitlement.isActive()) {
                        JsonObject entitlementInfo = new JsonObject();
                        entitlementInfo.addProperty("subscription_type_request","revenuecat");
                        entitlementInfo.add("purchaser_info",entitlementInfoToJson(entitlement,""));

                        LogUtils.Companion.d(TAG,entitlementInfo.toString());
                    }else {
                        showInactiveUserAlert(context);
                    }
                }

                @Override
                public void onError(@NonNull PurchasesError error) {
                    showInactiveUserAlert(context);
                }
            });
        }catch (UninitializedPropertyAccessException e) {
        }
    }
    /**
     * Fetches the Firebase messaging token and passes it to RevenueCat. A failed task is logged
     * and dropped, and a null token is skipped.
     */
    private static void registerFCM(){
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "getInstanceId failed", task.getException());
                        return;
                    }

                    // Get the FCM registration token
                    String token = task.getResult();
                    if(token != null){
                        LogUtils.Companion.d(TAG, "FCM token: " , token);
                        Purchases.getSharedInstance().setPushToken(token);
                    }
                });

    }
    /**
     * Sets a token supplied by the caller. Unlike the private overload, it logs an unconfigured
     * instance instead of throwing.
     */
    public static void registerFCM(String token){

        try {
            Purchases.getSharedInstance().setPushToken(token);
        } catch (UninitializedPropertyAccessException e) {
            LogUtils.Companion.d(TAG, e.getMessage());
        }
    }

    /**
     * Reports whether the entitlement is active and which store it came from, as the enum name. An
     * existing but inactive entitlement yields false plus its store, while no entitlement yields
     * false and "NA". Failure code 0 means the SDK returned an error, and 1 means the instance was
     * not configured.
     */
    public static void validateRevenueCatUser( RevenueCatValidUserCallback callback){
        try {
            Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {

                @Override
                public void onReceived(@NonNull CustomerInfo customerInfo) {
                    EntitlementInfo entitlement = customerInfo.getEntitlements().get("paying_subscription");
                    callback.onUserValidated((entitlement != null && entitlement.isActive()),
                            (entitlement != null)? entitlement.getStore().name() : "NA");
                }

                @Override
                public void onError(@NonNull PurchasesError error) {
                    callback.onFailure(0, "No se pudo cargar revenue cat");
                }
            });
        }catch (UninitializedPropertyAccessException e) {
            callback.onFailure(1, "No se a inicializado revenue cat");
        }
    }

    /**
     * Restores earlier store purchases. An active entitlement afterward goes through the same
     * backend submission as a new purchase, with an empty purchase token. Otherwise
     * onNotPurchasesFound is called.
     */
    public static void restorePurchase(Context context,RevenueCatHelpernCallback callback){
        try {
            Purchases.getSharedInstance().restorePurchases(
                     new ReceiveCustomerInfoCallback() {
                         @Override
                         public void onReceived(@NonNull CustomerInfo customerInfo) {
                             EntitlementInfo entitlement = customerInfo.getEntitlements().get("paying_subscription");
                             if (entitlement != null && entitlement.isActive()) {
                                 JsonObject entitlementInfo = new JsonObject();
                                 entitlementInfo.addProperty("subscription_type_request","revenuecat");
                                 entitlementInfo.add("purchaser_info",entitlementInfoToJson(entitlement,""));

                                 LogUtils.Companion.d(TAG,entitlementInfo.toString());
                                 sendPurchaserInfo(entitlementInfo,context,callback);
                             }else{
                                 callback.onNotPurchasesFound();
                             }
                         }

                         @Override
                         public void onError(@NonNull PurchasesError error) {
                             callback.onFailure(error.getMessage());
                         }
                     }
            );
        }catch (UninitializedPropertyAccessException e) {
            callback.onUninitializedRevenuecat();
        }
    }

    /**
     * One callback type serves every flow here, and each flow calls only a subset. onOffersFound
     * comes only from checkAvailablePurchases, onNotPurchasesFound only from restorePurchase,
     * onUserCancel only from showPurchase, and onSuccess only after backend acceptance.
     */
    public interface RevenueCatHelpernCallback  {
         void onOffersFound(List<com.revenuecat.purchases.Package> packages);
         void onNoOffersFound();
         void onNotPurchasesFound();
         void onUninitializedRevenuecat();
         void onUserCancel();
         void onFailure(String error);
         void onSuccess();
    }

    /**
     * Result type for the callback-based validateRevenueCatUser; the failure codes are described
     * there.
     */
    public interface RevenueCatValidUserCallback{
        void onUserValidated(Boolean is_valid, String Store);
        void onFailure(int code,String msg);
    }
}
