/*
 * Host callbacks for the payment sheet; handling cancellation is optional, since its default does
 * nothing.
 */
package com.caldevia.convoy.v3.ui.payment;

/**
 * Java, so that Kotlin implementations may take the episode id as String or String?: it is null
 * when the purchase was not started from an episode.
 */
public interface PaymentBottomSheetCallback {
    void onPurchaseSuccess(String episodeToPlay);

    default void onCancelByTheUser() {
    }
}
