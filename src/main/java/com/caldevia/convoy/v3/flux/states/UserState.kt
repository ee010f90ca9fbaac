/*
 * Holds the user's profile, token, login method and subscription, loading and deletion flags as
 * one mutable serializable record, whose defaults mean no user while loading is still in progress.
 */
package com.caldevia.convoy.v3.flux.states

import com.caldevia.convoy.v3.utils.LoginMethod
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each as optional when decoding and
 * fills any missing field with its default.
 */
@Serializable
data class UserState(
    var email: String? = null,
    var name: String? = null,
    var userToken: String? = null,
    var userUUID: String? = null,
    var loginMethod: LoginMethod = LoginMethod.NONE,
    var saveState: Boolean = false,
    var hasValidSubscription: Boolean = false,
    var userIsLoading: Boolean = true,
    var userSubscriptionShop: String? = null,
    var deleteUserLoading: Boolean = false,
    var isUserDeleted: Boolean = false,
)
