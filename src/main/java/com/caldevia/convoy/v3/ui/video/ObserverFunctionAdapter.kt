/*
 * Adapts a Kotlin function to a LiveData Observer, and defines equality and hash code by the
 * wrapped function, so two adapters wrapping the same function count as one observer.
 */
package com.caldevia.convoy.v3.ui.video

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Compares only the delegated functions, so the other side must also be both an Observer
        // and a FunctionAdapter.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
