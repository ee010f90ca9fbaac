/*
 * Reads subscription state from custom headers present on any Retrofit response.
 */
package com.caldevia.convoy.v2.backend;

import retrofit2.Response;

public class SubscriptionChecker {

    static public boolean hasValidSubscription( Response response) {
        String subscriptionStatus = response.headers().get("X-Convoy-Subscription");
        String subscriptionType = response.headers().get("X-Convoy-Subscription-Type");
        // Parsed as null || (not "none" and not "trial"). A missing status header counts as valid,
        // status "active" with type "trial" is invalid, and status "none" is invalid.
        return subscriptionStatus == null || !"none".equals(subscriptionStatus) && !"trial".equals(subscriptionType);
    }
    static public boolean isNewUser(Response response){
        String subscriptionType = response.headers().get("X-Convoy-Subscription-Type");
        return "trial".equals(subscriptionType);
    }
    static public String userUUID(Response response){
        return response.headers().get("X-Convoy-User-UUID");
    }
}
