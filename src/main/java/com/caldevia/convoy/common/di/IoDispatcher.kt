package com.caldevia.convoy.common.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

// Canonical names for Dispatcher qualifiers in this project.
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IoDispatcher
