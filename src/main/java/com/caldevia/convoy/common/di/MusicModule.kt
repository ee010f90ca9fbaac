/*
 * Provides one MusicServiceConnection for the whole app, built from the application context and a
 * ComponentName for MusicService.
 */
package com.caldevia.convoy.common.di

import android.content.ComponentName
import android.content.Context
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.media.MusicService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MusicModule {

    @Singleton
    @Provides
    fun provideMusicServiceConnection(
        @ApplicationContext context: Context
    ): MusicServiceConnection {
        // ComponentName takes its package from the context and its class from MusicService, naming
        // the service in this app that the connection targets.
        return MusicServiceConnection.getInstance(
            context.applicationContext,
            ComponentName(context, MusicService::class.java)
        )
    }

}
