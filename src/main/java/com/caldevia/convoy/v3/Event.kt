/*
 * Content that is null cannot be told apart from content already handled, since both come back as
 * null.
 */
package com.caldevia.convoy.v3

/**
 * Wraps data exposed through a LiveData that represents a one-time event: the content is handed
 * out only once through [getContentIfNotHandled].
 */
open class Event<out T>(private val content: T) {

  var hasBeenHandled = false
    private set

  fun getContentIfNotHandled(): T? {
    return if (hasBeenHandled) {
      null
    } else {
      hasBeenHandled = true
      content
    }
  }
}
