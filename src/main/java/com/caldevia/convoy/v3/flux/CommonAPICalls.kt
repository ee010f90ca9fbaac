/*
 * Checks the user's subscription with the backend off the main thread and feeds the answer into
 * both the persistent Profile and the flux store. The request goes through apiService.safeApiCall,
 * and its ResultWrapper is matched here. Only a Success changes any state. All Profile writes and
 * dispatches are moved to the main thread.
 */
package com.caldevia.convoy.v3.flux

import android.content.Context
import com.caldevia.convoy.v2.accounts.Profile
import com.caldevia.convoy.v2.backend.SubscriptionChecker
import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.apiService
import com.caldevia.convoy.v3.flux.actions.PodcastsActions
import com.caldevia.convoy.v3.flux.actions.UserActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Backend calls shared by several action classes.
 */
object CommonAPICalls {

    /**
     * Asks the backend (HEAD v1/user/subscription_status) whether the user holding [authorization]
     * has a valid subscription, for when RevenueCat did not confirm one. The answer goes to Profile
     * and the store the same way the RevenueCat branch of the callers does. An error status counts
     * as no subscription; a network error changes nothing.
     */
    fun validateUserThroughAPI(dispatch: (Any) -> Any, context: Context, authorization: String, uuid: String) {
        // The function returns at once; callers learn the outcome only through the actions
        // dispatched below.
        CoroutineScope(Dispatchers.IO).launch {
            val result = apiService.safeApiCall(Dispatchers.IO) {
                apiService.service.getUserSubscriptionStatus(authorization)
            }
            when (result) {
                is ResultWrapper.Success -> {
                    val response = result.value
                    // If a Success carries an error status, e.g. 401, isSuccessful is false and
                    // hasValidSubscription is never called, so isValid is false.
                    val isValid = response.isSuccessful && SubscriptionChecker.hasValidSubscription(response)
                    CoroutineScope(Dispatchers.Main).launch {
                        Profile.getInstance().setValidSubscription(context, isValid)
                        // On an error status the new-user flag and subscription type are left as
                        // they were, while the validity flag above is still written as false.
                        if (response.isSuccessful) {
                            Profile.getInstance().setNewUser(context, SubscriptionChecker.isNewUser(response))
                            // If the header is absent, null is stored.
                            Profile.getInstance().setSubscriptionType(context, response.headers()["X-Convoy-Subscription-Type"])
                        }
                        dispatch(PodcastsActions.SetSubscriptionStatus(isValid))
                        dispatch(PodcastsActions.SetUserUUID(uuid))
                        dispatch(UserActions.SetUserSubscriptionStatus(isValid))
                    }
                }
                is ResultWrapper.GenericError -> LogUtils.d("***** Error *****", "GENERIC $result")
                is ResultWrapper.NetworkError -> LogUtils.d("***** Error *****", "NETWORK ERROR")
            }
        }
    }
}
