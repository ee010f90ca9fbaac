/*
 * Builds the media3 objects used for video playback and downloads, and keeps each one in a
 * singleton field that is created on first use. getDataSourceFactory puts an HTTP factory under a
 * read-only cache. getDownloadTracker creates a DownloadManager over the same database provider
 * and cache, so media saved by downloads is read back through that cache during playback. Every
 * getter is synchronized on this object and builds its value only on the first call, so later
 * calls return that instance whatever context they pass.
 */
package com.caldevia.convoy.v3.ui.video

import android.content.Context
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.offline.DownloadManager
import com.caldevia.convoy.common.media.downloads.DownloadTracker
import java.io.File
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.Executors

object VideoUtil {
    /**
     * Subfolder of the download directory that holds the SimpleCache files.
     */
    private const val DOWNLOAD_CONTENT_DIRECTORY = "video/downloads"

    /**
     * Each field below stays null until its getter first runs, then keeps that instance for the
     * life of the process.
     */
    private var httpDataSourceFactory: DataSource.Factory? = null
    private var dataSourceFactory: DataSource.Factory? = null
    private var databaseProvider: DatabaseProvider? = null
    private var downloadDirectory: File? = null
    private var downloadCache: Cache? = null
    private var downloadManager: DownloadManager? = null
    private var downloadTracker: DownloadTracker? = null

    /** Returns whether extension renderers should be used. */
    private fun useExtensionRenderers(): Boolean {
        return false
    }

    fun buildRenderersFactory(
        context: Context,
        preferExtensionRenderer: Boolean
    ): RenderersFactory {
        // Because useExtensionRenderers returns false, this picks EXTENSION_RENDERER_MODE_OFF;
        // only a true result would let preferExtensionRenderer choose between PREFER and ON.
        val extensionRendererMode = if (useExtensionRenderers()) {
            if (preferExtensionRenderer) DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
        } else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF

        return DefaultRenderersFactory(context.applicationContext)
            .setExtensionRendererMode(extensionRendererMode)
    }

    @Synchronized
    fun getHttpDataSourceFactory(context: Context): DataSource.Factory {
        if (httpDataSourceFactory == null) {
            // Installs a process-wide JDK cookie manager that accepts cookies only from the server
            // that set them; this happens once, with the first factory.
            val cookieManager = CookieManager()
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
            CookieHandler.setDefault(cookieManager)
            httpDataSourceFactory = DefaultHttpDataSource.Factory()
        }
        return httpDataSourceFactory!!
    }

    /** Returns a [DataSource.Factory]. */
    @Synchronized
    fun getDataSourceFactory(context: Context): DataSource.Factory {
        if (dataSourceFactory == null) {
            val applicationContext = context.applicationContext
            // DefaultDataSource reads file, asset and content URIs itself and hands network URIs
            // to the HTTP factory.
            val upstreamFactory = DefaultDataSource.Factory(applicationContext, getHttpDataSourceFactory(applicationContext))
            // Playback reads go through the download cache first, so downloaded media plays from
            // local storage.
            dataSourceFactory = buildReadOnlyCacheDataSource(upstreamFactory, getDownloadCache(applicationContext))
        }
        return dataSourceFactory!!
    }

    @Synchronized
    private fun getDownloadCache(context: Context): Cache {
        if (downloadCache == null) {
            val downloadContentDirectory =
                File(getDownloadDirectory(context), DOWNLOAD_CONTENT_DIRECTORY)
            // SimpleCache allows one instance per directory, and this singleton keeps to that;
            // NoOpCacheEvictor never removes entries, so downloaded media stays until it is
            // removed.
            val simpleCache: Cache = SimpleCache(downloadContentDirectory, NoOpCacheEvictor(), getDatabaseProvider(context))
            downloadCache = simpleCache
        }
        return downloadCache!!
    }

    @Synchronized
    private fun getDatabaseProvider(context: Context): DatabaseProvider {
        if (databaseProvider == null) {
            databaseProvider = StandaloneDatabaseProvider(context)
        }
        return databaseProvider!!
    }

    private fun buildReadOnlyCacheDataSource(
        upstreamFactory: DataSource.Factory, cache: Cache
    ): CacheDataSource.Factory {
        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setCacheWriteDataSinkFactory(null)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    @Synchronized
    private fun getDownloadDirectory(context: Context): File {
        if (downloadDirectory == null) {
            // getExternalFilesDir can return null when shared storage is unavailable, and the
            // internal files directory is then used; the first result is kept for all later calls.
            downloadDirectory = context.getExternalFilesDir(null)
            if (downloadDirectory == null) {
                downloadDirectory = context.filesDir
            }
        }
        return downloadDirectory!!
    }

    @Synchronized
    fun getDownloadTracker(context: Context): DownloadTracker? {
        // Creates the manager and tracker if needed, so the returned tracker is set once this call
        // returns.
        ensureDownloadManagerInitialized(context)
        return downloadTracker
    }

    @Synchronized
    private fun ensureDownloadManagerInitialized(context: Context) {
        if (downloadManager == null) {
            downloadManager = DownloadManager(
                context,
                getDatabaseProvider(context),
                getDownloadCache(context),
                getHttpDataSourceFactory(context),
                Executors.newFixedThreadPool( /* nThreads= */6))
            // The tracker is created only once, together with the manager it wraps.
            downloadTracker = DownloadTracker( /* context= */context, getHttpDataSourceFactory(context), downloadManager!!)
        }
    }
}
