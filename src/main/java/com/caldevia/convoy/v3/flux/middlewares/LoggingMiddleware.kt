/*
 * Logs the class name of each dispatched action, then forwards the action unchanged.
 */
package com.caldevia.convoy.v3.flux.middlewares

import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.flux.states.AppState
import org.reduxkotlin.Middleware
import org.reduxkotlin.Store

val loggingMiddleware: Middleware<AppState> = {
        _: Store<AppState> ->
    { next ->
    { action: Any ->
        LogUtils.d("***** Action ******", "${action::class.simpleName}")
        // Forwarding lets later middleware and the reducer still receive every action.
        next(action)
    }
}
}
