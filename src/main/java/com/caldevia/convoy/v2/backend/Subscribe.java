/*
 * Gson request and response shapes for the subscription endpoint. Field names map to JSON keys
 * through SerializedName.
 */
package com.caldevia.convoy.v2.backend;

import com.google.gson.annotations.SerializedName;

public class Subscribe {


    public Subscribe() {
    }

    public static class Response {
        @SerializedName("subscription_request_result")
        public String subscription_request_result;
        @SerializedName("subscription_error")
        public String subscription_error;
        @SerializedName("paypal_approval_url")
        public String paypal_approval_url;

        public Response() {
        }

        /**
         * Exact, case-sensitive match, so "Accepted" gives false. A null or missing result is
         * never accepted.
         */
        public boolean isSubscriptionAccepted(){
            return "accepted".equals(subscription_request_result);
        }
        public boolean isCancelSubscriptionAccepted(){
            return "cancellation accepted".equals(subscription_request_result);
        }
    }

    /**
     * Carries a subscription type plus whichever of a token, a device session or a prepaid code
     * that type needs.
     */
    public static class Request {
        @SerializedName("subscription_type_request")
        public String subscription_type_request;
        @SerializedName("token_id")
        public String token_id;
        @SerializedName("device_session_id")
        public String device_session_id;
        @SerializedName("prepaid_code")
        public String prepaid_code;

        public Request() {
        }
    }
}
