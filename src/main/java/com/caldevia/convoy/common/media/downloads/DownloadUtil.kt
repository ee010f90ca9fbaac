/*
 * Lazily builds and caches the process-wide media download stack: HTTP and cache-reading data
 * source factories, a SimpleCache on app storage, its database provider, the DownloadManager with
 * its DownloadTracker, and the notification helper. Each getter is @Synchronized on this object
 * and creates its instance on the first call, then returns the same instance, so context arguments
 * on later calls are ignored. Getters call one another: the download manager pulls in the database
 * provider, cache and HTTP factory, and the cache needs the download directory and database
 * provider. The lock is reentrant, so these nested synchronized calls do not block each other.
 */
package com.caldevia.convoy.common.media.downloads

import android.content.Context
import android.os.Build

import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.cronet.CronetDataSource
import androidx.media3.datasource.cronet.CronetUtil
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper

import java.io.File
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.Executors

import org.chromium.net.CronetEngine

object DownloadUtil {
    /**
     * Subfolder of the download directory that holds the cache's content files.
     */
    private const val DOWNLOAD_CONTENT_DIRECTORY = "downloads"

    private const val TAG = "DemoUtil"
    /**
     * When true, a Cronet engine is tried first, and the platform HTTP stack is used only if no
     * engine can be built.
     */
    private const val USE_CRONET_FOR_NETWORKING = true
    /**
     * Sent only by the non-Cronet HTTP factory; it embeds the device's Android release string.
     */
    private val USER_AGENT = ("ExoPlayerDemo/"
            + "1.7.1"
            + " (Linux; Android "
            + Build.VERSION.RELEASE
            + ") "
            + "AndroidXMedia3/"
            + "1.7.1")

    const val DOWNLOAD_NOTIFICATION_CHANNEL_ID: String = "convoy_download_chanel"

    /**
     * Each of these fields starts null, is set once by its getter and is then kept for the life of
     * the process.
     */
    private var downloadManager: DownloadManager? = null

    private var downloadTracker: DownloadTracker? = null

    private var downloadNotificationHelper: DownloadNotificationHelper? = null

    private var downloadDirectory: File? = null

    private var downloadCache: Cache? = null

    private var httpDataSourceFactory: HttpDataSource.Factory? = null
    private var dataSourceFactory: DataSource.Factory? = null

    private var databaseProvider: DatabaseProvider? = null
    /** Returns a [RenderersFactory].  */
    fun buildRenderersFactory(
        context: Context
    ): RenderersFactory {
        // Extension renderers are off, so playback uses only the renderers built into the player
        // library; the application context is used so the factory does not keep the caller's
        // context.
        return DefaultRenderersFactory( /* context= */
            context.getApplicationContext()
        )
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
    }

    /** Returns a [HttpDataSource.Factory].  */
    @Synchronized
    fun getHttpDataSourceFactory(context: Context): HttpDataSource.Factory? {
        if (httpDataSourceFactory == null) {
            var context = context
            context = context.getApplicationContext()
            var cronetEngine: CronetEngine? = null
            if (USE_CRONET_FOR_NETWORKING) {
                cronetEngine = CronetUtil.buildCronetEngine(context)
            }
            // A null engine means Cronet could not be set up, so the code falls back to
            // DefaultHttpDataSource.
            if (cronetEngine != null) {
                httpDataSourceFactory =
                    CronetDataSource.Factory(
                        cronetEngine,
                        Executors.newSingleThreadExecutor()
                    )
            } else {
                val cookieManager = CookieManager()
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
                // Installs the cookie manager as the JVM-wide default handler, so it applies to
                // every HttpURLConnection in the process, not only media requests; it accepts
                // cookies only from the server that was requested.
                CookieHandler.setDefault(cookieManager)
                httpDataSourceFactory =
                    DefaultHttpDataSource.Factory().setUserAgent(USER_AGENT)
            }
        }
        return httpDataSourceFactory
    }

    /** Returns a [DataSource.Factory].  */
    @Synchronized
    fun getDataSourceFactory(context: Context): DataSource.Factory? {
        if (dataSourceFactory == null) {
            var context = context
            context = context.getApplicationContext()
            // DefaultDataSource sends http(s) URIs to the HTTP factory and handles other schemes,
            // such as file or content, itself.
            val upstreamFactory =
                DefaultDataSource.Factory(context, getHttpDataSourceFactory(context)!!)
            // Reads go to the download cache first and to the upstream source on a miss; nothing
            // streamed this way is written back to the cache.
            dataSourceFactory =
                buildReadOnlyCacheDataSource(
                    upstreamFactory,
                    getDownloadCache(context)
                )
        }
        return dataSourceFactory
    }

    /** Returns a [DownloadNotificationHelper].  */
    @Synchronized
    fun getDownloadNotificationHelper(
        context: Context?
    ): DownloadNotificationHelper? {

        if (downloadNotificationHelper == null) {
            // The context must be non-null on the first call or the !! throws; later calls return
            // the cached helper and ignore it.
            downloadNotificationHelper = DownloadNotificationHelper(context!!, DOWNLOAD_NOTIFICATION_CHANNEL_ID)
        }

        return downloadNotificationHelper

    }

    /** Returns a [DownloadManager].  */
    @Synchronized
    fun getDownloadManager(context: Context): DownloadManager? {
        ensureDownloadManagerInitialized(context)
        return downloadManager
    }

    /** Returns a [DownloadTracker].  */
    @Synchronized
    fun getDownloadTracker(context: Context): DownloadTracker {
        // The !! relies on ensureDownloadManagerInitialized setting the tracker in the same step
        // as the manager.
        ensureDownloadManagerInitialized(context)
        return downloadTracker!!
    }

    @Synchronized
    private fun getDownloadCache(context: Context): Cache? {
        // SimpleCache locks its folder, so only one instance may use it in a process; keeping a
        // single instance here keeps that rule.
        if (downloadCache == null) {
            val downloadContentDirectory =
                File(getDownloadDirectory(context), DOWNLOAD_CONTENT_DIRECTORY)
            // NoOpCacheEvictor never deletes content, so downloaded media stays until it is
            // removed explicitly, and the cache has no size limit.
            downloadCache =
                SimpleCache(
                    downloadContentDirectory,
                    NoOpCacheEvictor(),
                    getDatabaseProvider(context)!!
                )
        }
        return downloadCache
    }

    @Synchronized
    private fun ensureDownloadManagerInitialized(context: Context) {
        if (downloadManager == null) {
            // Downloads run on a pool of six threads; the manager shares the database provider and
            // cache with the cache-reading factory, so finished downloads can be played from the
            // cache.
            val downloadManager =
                DownloadManager(
                    context,
                    getDatabaseProvider(context)!!, getDownloadCache(context)!!, getHttpDataSourceFactory(context)!!,
                    Executors.newFixedThreadPool( /* nThreads= */6)
                )
            this.downloadManager = downloadManager
            // The tracker gets the plain HTTP factory, not the cache-reading one, and is created
            // only together with the manager.
            downloadTracker =
                getHttpDataSourceFactory(context)?.let {
                    DownloadTracker(
                        /* context= */ context,
                        /* dataSourceFactory= */ it,
                        /* downloadManager= */ downloadManager
                    )
                }!!
        }
    }

    @Synchronized
    private fun getDatabaseProvider(context: Context): DatabaseProvider? {
        if (databaseProvider == null) {
            databaseProvider =
                StandaloneDatabaseProvider(
                    context
                )
        }

        return databaseProvider
    }

    @Synchronized
    private fun getDownloadDirectory(context: Context): File {
        if (downloadDirectory == null) {
            // App-specific external storage is preferred; getExternalFilesDir returns null when
            // that storage is unavailable, and then the internal files directory is used.
            downloadDirectory = context.getExternalFilesDir( /* type= */null)
            if (downloadDirectory == null) {
                downloadDirectory = context.getFilesDir()
            }
        }
        return downloadDirectory!!
    }

    /**
     * The cache must be non-null; the !! throws otherwise.
     */
    private fun buildReadOnlyCacheDataSource(
        upstreamFactory: DataSource.Factory,
        cache: Cache?
    ): CacheDataSource.Factory {
        // A null write sink makes the cache read-only, and FLAG_IGNORE_CACHE_ON_ERROR switches to
        // the upstream source when a cache read fails.
        return CacheDataSource.Factory()
            .setCache(cache!!)
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setCacheWriteDataSinkFactory( /* cacheWriteDataSinkFactory= */null)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }
}
