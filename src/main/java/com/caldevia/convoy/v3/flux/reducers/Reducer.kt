/*
 * Demo reducer over an Int counter that logs Increment and Decrement actions. Any other action
 * returns the state unchanged.
 */
package com.caldevia.convoy.v3.flux.reducers

import android.util.Log

val reducerDem: (Int, Any) -> Int = { state, action ->
    when (action) {
        is Increment -> {
            Log.v("INCREMENTE", "SIIII $state")
        }
        is Decrement -> {
            Log.v("DECREMENTE", "SIIII $state")
        }
        else -> state
    }
}
