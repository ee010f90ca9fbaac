/*
 * Builds the app's thread-safe Redux store. Every action passes through the thunk middleware
 * before reaching appStateReducer, so function actions can dispatch others. A null initialState
 * falls back to AppState().
 */
package com.caldevia.convoy.v3.flux

import com.caldevia.convoy.v3.flux.reducers.appStateReducer
import com.caldevia.convoy.v3.flux.states.AppState
import org.reduxkotlin.Store
import org.reduxkotlin.applyMiddleware
import org.reduxkotlin.createThreadSafeStore
import org.reduxkotlin.createThunkMiddleware

fun createStore(initialState: AppState? = null): Store<AppState> {
    return createThreadSafeStore(
        { state, action -> appStateReducer(state, action) },
        initialState ?: AppState(),
        applyMiddleware(
            createThunkMiddleware()
        )
    )
}
