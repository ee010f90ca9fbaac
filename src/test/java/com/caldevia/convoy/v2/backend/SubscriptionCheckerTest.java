/*
 * Pins how SubscriptionChecker reads a backend response's headers: access is kept when no
 * subscription header is sent, denied for status none or for a trial type even when the status is
 * active, and granted for an active monthly type. A trial type also marks a new user, and the user
 * UUID comes from its own header.
 */
package com.caldevia.convoy.v2.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import org.junit.Test;
import retrofit2.Response;

public class SubscriptionCheckerTest {

    /**
     * Takes header names and values alternately, as OkHttp's Headers.of requires; an odd count
     * throws.
     */
    private static Response<Void> response(String... headers) {
        okhttp3.Response raw = new okhttp3.Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/v1/signin").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .headers(Headers.of(headers)).build();
        // Retrofit's Response.success accepts only a raw response with a 2xx code, hence 200; the
        // body stays null because only the headers are checked.
        return Response.success(null, raw);
    }

    @Test
    public void subscriptionHeadersDecideTheUserStatus() {
        // no header at all: the backend said nothing, the user keeps access
        assertTrue(SubscriptionChecker.hasValidSubscription(response()));
        assertFalse(SubscriptionChecker.hasValidSubscription(response("X-Convoy-Subscription", "none")));
        assertFalse(SubscriptionChecker.hasValidSubscription(
                response("X-Convoy-Subscription", "active", "X-Convoy-Subscription-Type", "trial")));
        assertTrue(SubscriptionChecker.hasValidSubscription(
                response("X-Convoy-Subscription", "active", "X-Convoy-Subscription-Type", "monthly")));
        assertTrue(SubscriptionChecker.isNewUser(response("X-Convoy-Subscription-Type", "trial")));
        assertEquals("u-1", SubscriptionChecker.userUUID(response("X-Convoy-User-UUID", "u-1")));
    }
}
