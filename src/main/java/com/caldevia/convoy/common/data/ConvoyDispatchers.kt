/*
 * Names the two dispatchers that the Dispatcher qualifier can select.
 */
package com.caldevia.convoy.common.data

enum class ConvoyDispatchers {
    Main,
    IO
}
