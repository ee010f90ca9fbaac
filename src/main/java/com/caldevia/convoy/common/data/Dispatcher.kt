/*
 * Injection qualifier that picks a dispatcher by its ConvoyDispatchers value.
 */
package com.caldevia.convoy.common.data

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class Dispatcher(
    val convoyDispatcher: ConvoyDispatchers
)
