/*
 * Defines the user-related action payloads and the thunk factories that dispatch them. Each
 * factory returns a function in the thunk middleware's (dispatch, getState, extra) shape, and only
 * dispatch is used. Network thunks run on the IO dispatcher and call APIService through
 * safeApiCall. Each ResultWrapper case becomes dispatched actions, and successful status results
 * switch to Main before updating the store. The anonymous path makes no request and stores the
 * token through ApiTokenManager.
 */
package com.caldevia.convoy.v3.flux.actions

import android.app.Application
import com.caldevia.convoy.v2.backend.ApiTokenManager
import com.caldevia.convoy.v2.backend.SubscriptionChecker
import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.flux.APIService
import com.caldevia.convoy.v3.flux.ResultWrapper
import com.caldevia.convoy.v3.flux.states.AppState
import com.caldevia.convoy.v3.utils.LoginMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response

private const val TAG = "****USER-ACTIONS****"


/**
 * context is used only to persist the token for anonymous users. apiService supplies both the
 * status endpoint and the v2 delete endpoint.
 */
class UserActions(val context: Application, val apiService: APIService) {
    class SetUserIsDeleted
    class SetUserIsDeletedNotifiedAccepted
    class CleanUserInfo
    class SaveStateDone
    data class SetUserUUID(val userUUID: String)

    data class SetUserToken(val userToken: String)

    data class SetName(val name: String)

    data class SetEmail(val email: String)

    data class SetUserSubscriptionStore(val store: String)

    data class SetUserLoadingStatus(val loading: Boolean)

    data class SetLoginMethod(val loginMethod: LoginMethod)

    data class SetUserSubscriptionStatus(val hasSubscription: Boolean)

    data class SetDeletingUser(val isDeleting: Boolean)

    /**
     * Sets every user field in one action. Anonymous users get a null name and email and a status
     * of false. The status fetch passes the caller's name, email and login method.
     */
    data class SetUserInfo(
        val email: String?,
        val name: String?,
        val userToken: String?,
        val userUUID: String?,
        val loginMethod: LoginMethod?,
        val subscriptionStatus: Boolean
    )

    /**
     * The returned thunk ignores getState and the extra argument, and its value is the Job started
     * by userSubscriptionStatusCall.
     */
    fun fetchUserStatus(
        email: String?,
        name: String?,
        userToken: String,
        loginMethod: LoginMethod?
    ): ((Any) -> Any, () -> AppState, Any?) -> Any {
        return { dispatch, _, _ ->
            userSubscriptionStatusCall(userToken, dispatch, name, email, loginMethod)
        }
    }

    /**
     * Records an anonymous user without any network call: ANONYMOUS login method, no name or
     * email, and subscription false.
     */
    fun fetchAnonymousUser(userToken: String, userUUID: String): ((Any) -> Any, () -> AppState, Any?) -> Any {
        return { dispatch, _, _ ->
            CoroutineScope(Dispatchers.Main).launch {
                dispatch(
                    SetUserInfo(
                        userToken = userToken,
                        userUUID = userUUID,
                        loginMethod = LoginMethod.ANONYMOUS,
                        subscriptionStatus = false,
                        name = null,
                        email = null
                    )
                )

                // store the user token
                ApiTokenManager.setToken(context, userToken)

                // Loading is cleared last, after the state update and the token write in this
                // coroutine.
                dispatch(SetUserLoadingStatus(false))
                LogUtils.d(
                    "****USER-ACTIONS****",
                    "the anonymous user was created successfully"
                )
            }
        }
    }

    /**
     * Success hands off to userSubscriptionStatusCallSuccess. A GenericError, NetworkError or
     * thrown exception only logs and clears the loading flag, so user info already in the store
     * stays unchanged.
     */
    private fun userSubscriptionStatusCall(
        userToken: String,
        dispatch: (Any) -> Any,
        givenName: String?,
        email: String?,
        loginMethod: LoginMethod?
    ): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            try {
                // The call object is obtained outside safeApiCall, so anything thrown while
                // building it reaches the catch below instead of becoming a ResultWrapper case.
                val apiCall = apiService.service.getUserSubscriptionStatus(userToken)
                val result = apiService.safeApiCall(Dispatchers.IO) { apiCall }

                when (result) {
                    is ResultWrapper.Success -> {
                        userSubscriptionStatusCallSuccess(
                            result,
                            dispatch,
                            userToken,
                            givenName,
                            email,
                            loginMethod
                        )
                    }

                    is ResultWrapper.GenericError -> {
                        // Data class toString prints the fields, for example "GENERIC
                        // GenericError(code=404, error=...)" for a 404.
                        LogUtils.d("***** Error *****", "GENERIC $result")
                        dispatch(SetUserLoadingStatus(false))
                    }

                    is ResultWrapper.NetworkError -> {
                        LogUtils.d("***** Error *****", "NETWORK ERROR")
                        dispatch(SetUserLoadingStatus(false))
                    }
                }
            } catch (ex: Exception) {
                // Exceptions from the call are caught and logged, and the loading flag is cleared.
                LogUtils.d("***** Error *****", "NETWORK ERROR --- ${ex.message}")
                dispatch(SetUserLoadingStatus(false))
            }
        }
    }

    private fun userSubscriptionStatusCallSuccess(
        result: ResultWrapper.Success<Response<Void>>,
        dispatch: (Any) -> Any,
        userToken: String,
        givenName: String?,
        email: String?,
        loginMethod: LoginMethod?
    ) {
        // This Main coroutine is launched without being joined, so the IO job can finish before
        // SetUserInfo is dispatched. Exceptions here fall outside that job's try.
        CoroutineScope(Dispatchers.Main).launch {
            val userUUID = SubscriptionChecker.userUUID(result.value)
            LogUtils.d("****TEST****", userUUID)

            val hasValidSubscription = SubscriptionChecker.hasValidSubscription(result.value)
            LogUtils.d("****TEST****", hasValidSubscription)

            dispatch(
                SetUserInfo(
                    userToken = userToken,
                    userUUID = userUUID,
                    loginMethod = loginMethod,
                    subscriptionStatus = hasValidSubscription,
                    name = givenName,
                    email = email
                )
            )
            // Dispatched after SetUserInfo, so loading ends only once the new user fields have
            // been dispatched.
            dispatch(SetUserLoadingStatus(false))

            LogUtils.d(
                "****USER-ACTIONS****",
                "the user was copied successfully"
            )
        }
    }

    /**
     * Calls the v2 delete endpoint. Success dispatches only SetUserIsDeleted, while each error
     * case and any exception dispatch SetDeletingUser(false).
     */
    fun fetchDeleteUser(userToken: String): ((Any) -> Any, () -> AppState, Any?) -> Any {
        return { dispatch, _, _ ->
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Uses apiServiceV2, not the service used for the status request.
                    val apiCall = apiService.apiServiceV2.deleteUser(userToken)
                    val result = apiService.safeApiCall(Dispatchers.IO) { apiCall }

                    when (result) {
                        is ResultWrapper.Success -> {
                            dispatch(SetUserIsDeleted())
                        }

                        is ResultWrapper.GenericError -> {
                            LogUtils.d("***** Error *****", "GENERIC $result")
                            dispatch(SetDeletingUser(false))
                        }

                        is ResultWrapper.NetworkError -> {
                            LogUtils.d("***** Error *****", "NETWORK ERROR")
                            dispatch(SetDeletingUser(false))
                        }
                    }
                } catch (ex: Exception) {
                    LogUtils.d("***** Error *****", "NETWORK ERROR --- ${ex.message}")
                    // The deleting flag is reset here, when an exception is thrown, as it is for
                    // the error results above.
                    dispatch(SetDeletingUser(false))
                }
            }
        }
    }
}
