package com.caldevia.convoy.v3

import androidx.lifecycle.Observer

/**
 * An Observer for events, simplifying the pattern of checking if the event's content has already
 * been handled.
 *
 * [onEventUnhandledContent] is *only* called if the event's contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<out T>> {
  override fun onChanged(value: Event<out T>) {
    // A null result means the content was already handled, so the callback is skipped.
    value.getContentIfNotHandled()?.let {
      onEventUnhandledContent(it)
    }
  }
}
