package com.caldevia.convoy.common.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

// Denotes a application-wide [CoroutineScope].
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
