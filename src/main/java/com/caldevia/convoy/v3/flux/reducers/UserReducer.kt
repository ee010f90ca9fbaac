/*
 * Handles user actions by changing the given UserState in place and returning the same instance.
 * SetUserInfo updates several fields at once, CleanUserInfo resets the session fields, and the
 * delete actions track a deletion in progress and its outcome. Some setters raise saveState, which
 * SaveStateDone lowers. SetUserUUID, SetUserToken, SetEmail, SetName, SetLoginMethod and
 * SetUserSubscriptionStore leave the flag as it is.
 */
package com.caldevia.convoy.v3.flux.reducers

import com.caldevia.convoy.v3.flux.actions.UserActions
import com.caldevia.convoy.v3.flux.states.UserState
import com.caldevia.convoy.v3.utils.LoginMethod

fun userStateReducer(state: UserState, action: Any): UserState {
    return when (action) {
        is UserActions.SetUserUUID -> {
            state.userUUID = action.userUUID
            state
        }
        is UserActions.SetUserInfo -> {
            // A null field in the action keeps the current value, so a partial update does not
            // erase these fields.
            action.userUUID?.let {
                state.userUUID = it
            }
            action.userToken?.let {
                state.userToken = it
            }
            action.loginMethod?.let {
                state.loginMethod = it
            }
            action.name?.let {
                state.name = it
            }
            action.email?.let {
                state.email = it
            }
            // The subscription status is always copied, even when the other fields are null.
            state.hasValidSubscription = action.subscriptionStatus
            state.saveState = true
            state
        }
        is UserActions.SetUserToken -> {
            state.userToken = action.userToken
            state
        }
        is UserActions.SetEmail -> {
            state.email = action.email
            state
        }
        is UserActions.SetName -> {
            state.name = action.name
            state
        }
        is UserActions.SetLoginMethod -> {
            state.loginMethod = action.loginMethod
            state
        }
        is UserActions.SetUserLoadingStatus -> {
            state.userIsLoading = action.loading
            state.saveState = true
            state
        }
        is UserActions.CleanUserInfo -> {
            // hasValidSubscription, userSubscriptionShop and the deletion flags are not reset
            // here.
            state.name = null
            state.userIsLoading = false
            state.userUUID = null
            state.email = null
            state.userToken = null
            state.loginMethod = LoginMethod.NONE
            state.saveState = true
            state
        }
        is UserActions.SaveStateDone -> {
            state.saveState = false
            state
        }
        is UserActions.SetUserSubscriptionStore -> {
            state.userSubscriptionShop = action.store
            state
        }
        is UserActions.SetUserSubscriptionStatus -> {
            state.hasValidSubscription = action.hasSubscription
            state.saveState = true
            state
        }
        is UserActions.SetDeletingUser -> {
            state.deleteUserLoading = action.isDeleting
            state.saveState = true
            state
        }
        is UserActions.SetUserIsDeleted -> {
            // Marking the user as deleted also ends the deleting state.
            state.isUserDeleted = true
            state.deleteUserLoading = false
            state.saveState = true
            state
        }
        is UserActions.SetUserIsDeletedNotifiedAccepted -> {
            // Accepting the deletion notice sets isUserDeleted back to false.
            state.isUserDeleted = false
            state.saveState = true
            state
        }
        else -> {
            state
        }
    }
}
