package com.caldevia.convoy.v3.flux.external

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.reduxkotlin.Middleware
import org.reduxkotlin.middleware

/**
 * Creates a CoroutineScope using the provided context
 * and constructs a middleware, which will pass actions to
 * subsequent middleware and/or the main reducer in that scope.
 */
fun <State : Any> coroutineDispatcher(context: CoroutineContext): Middleware<State> {

    val scope = CoroutineScope(context)

    // Dispatch returns once next is launched, so callers cannot assume the state is updated when
    // it returns.
    val midWareFunc = middleware<State> { _, next, action ->
        scope.launch {
            next(action)
        }
    }

    return midWareFunc
}
