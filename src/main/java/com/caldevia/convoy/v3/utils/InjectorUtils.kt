/*
 * Builds ViewModel factories for the episode detail screen, the podcast grid and the settings
 * sheet. The episode and grid factories get a MusicServiceConnection from
 * MusicServiceConnection.getInstance for MusicService, and the episode factory also gets an API
 * token. Each call creates a new factory.
 */
package com.caldevia.convoy.v3.utils

import android.content.ComponentName
import android.content.Context
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.media.MusicService
import com.caldevia.convoy.v2.backend.ApiTokenManager
import com.caldevia.convoy.v3.ui.episodeDetail.EpisodeDetailViewModel
import com.caldevia.convoy.v3.ui.podcast.PodcastGridViewModel
import com.caldevia.convoy.v3.ui.settings.ConfigSheetDialogViewModel

object InjectorUtils {
    private fun provideMusicServiceConnection(context: Context): MusicServiceConnection {
        // Passes the application context and a ComponentName that names MusicService in this app's
        // package.
        return MusicServiceConnection.getInstance(
            context.applicationContext,
            ComponentName(context, MusicService::class.java)
        )
    }

    fun provideEpisodeDetailViewModel(
        context: Context,
        episodeId: String,
        podcastId: String
    ): EpisodeDetailViewModel.Factory {
        val applicationContext = context.applicationContext
        val musicServiceConnection = provideMusicServiceConnection(applicationContext)
        // The token is read with the caller's context, not the application context.
        val token = ApiTokenManager.getToken(context)
        return EpisodeDetailViewModel.Factory(episodeId, podcastId, token, musicServiceConnection)
    }

    fun provideConfigDialogViewModel(): ConfigSheetDialogViewModel.Factory {
        return ConfigSheetDialogViewModel.Factory()
    }

    fun providePodcastGridViewModel(context: Context, category: String): PodcastGridViewModel.Factory {
        val applicationContext = context.applicationContext
        val musicServiceConnection = provideMusicServiceConnection(applicationContext)
        return PodcastGridViewModel.Factory(category, musicServiceConnection)
    }
}
