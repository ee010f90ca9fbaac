/*
 * Builds and owns the media-style playback notification for a media session, using ExoPlayer's
 * PlayerNotificationManager. The constructor creates a MediaControllerCompat from the session
 * token and passes it to an inner description adapter. That adapter reads the title, subtitle,
 * content intent and artwork from the session's current metadata. Artwork is fetched with Glide on
 * the IO dispatcher, cached by icon uri and delivered later through the bitmap callback. Callers
 * show or hide the notification by attaching or detaching a player.
 */
package com.caldevia.convoy.v3.media

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.bumptech.glide.Glide
import com.caldevia.convoy.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConvoyNotificationManager(private val context: Context,
								sessionToken: MediaSessionCompat.Token,
								notificationListener: PlayerNotificationManager.NotificationListener){

	private val notificationManager: PlayerNotificationManager

	private val platformNotificationManager: NotificationManager

	/**
	 * A supervisor job keeps one failed child coroutine from cancelling the other children, so
	 * later artwork loads can still run.
	 */
	private var serviceJob: CompletableJob = SupervisorJob()
	/**
	 * Launches resume on the main thread, so callback.onBitmap is invoked there after the IO work
	 * finishes.
	 */
	private val serviceScope: CoroutineScope = CoroutineScope(Dispatchers.Main + serviceJob)

	private var player: Player? = null
	private var isPlayingLive: Boolean = false

	init {
		platformNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		// The controller and the notification below use the same token, so the adapter reads
		// metadata from the session the notification controls.
		val mediaController = MediaControllerCompat(context, sessionToken)

		// The numeric argument is the notification id and the string is the channel id that the
		// builder creates the channel under.
		val builder = PlayerNotificationManager.Builder(
			context,
			46694,
			"com.caldevia.convoydevelop.media.NOW_PLAYING"
		)

		builder.setMediaDescriptionAdapter(DescriptionAdapter(controller = mediaController))
		builder.setNotificationListener(notificationListener)
		builder.setChannelNameResourceId(R.string.notification_channel)
		builder.setChannelDescriptionResourceId(R.string.notification_channel_description)

		notificationManager = builder.build()
		// Linking the session token lets the media-style notification be tied to this media
		// session.
		notificationManager.setMediaSessionToken(sessionToken)

		// set custom notification icon:
		notificationManager.setSmallIcon(R.drawable.ic_convoy_mini)
	}

	fun isPlayingLive(): Boolean {
		return isPlayingLive
	}

	fun setPlayingLive(playingLive: Boolean) {
		isPlayingLive = playingLive
	}

	fun hideNotification(){
		// Detaching the player removes the notification.
		notificationManager.setPlayer(null)
	}

	fun showNotificationForPlayer(player: Player){
		// Once attached, the notification is rebuilt as the player's state changes.
		notificationManager.setPlayer(player)
	}

	private inner class DescriptionAdapter constructor(private val controller: MediaControllerCompat) :
		PlayerNotificationManager.MediaDescriptionAdapter{

		/**
		 * These two fields cache the last artwork, keyed by the icon uri it was requested for.
		 */
		var currentBitmap: Bitmap? = null
		var currentUconUri: Uri? = null

		override fun getCurrentContentTitle(player: Player): CharSequence {
			return controller.metadata.description.title.toString()
		}

		override fun createCurrentContentIntent(player: Player): PendingIntent? {
			return controller.sessionActivity
		}

		override fun getCurrentContentText(player: Player): CharSequence? {
			return controller.metadata.description.subtitle.toString()
		}

		override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
			// check if has cached bitmap uri
			val iconUri = controller.metadata.description.iconUri

			// check if uri has changed from the current one
			if (currentUconUri == iconUri && currentBitmap != null) {
				// return the current cached bitmap
				return currentBitmap
			}else {
				currentUconUri = iconUri

				serviceScope.launch {
					// A null icon uri yields a null bitmap, so no callback is made.
					currentBitmap = iconUri?.let {
						resolveUriAsBitmap(it)
					}
					currentBitmap?.let { callback.onBitmap(it) }
				}
			}
			// Returns null while a load runs; the callback supplies the bitmap once it has
			// loaded, and later calls find it cached for the same uri.
			return null
		}

		suspend fun resolveUriAsBitmap(uri: Uri): Bitmap? {
			// Glide's get() blocks, so the load runs on the IO dispatcher rather than on main.
			return withContext(Dispatchers.IO) {
				// block the coroutine in the IO dispatcher and resolve the uri
				try {
					// The image is requested at 144 by 144 pixels.
					Glide.with(context)
						.applyDefaultRequestOptions(glideOptions)
						.asBitmap()
						.load(uri)
						.submit(144, 144)
						.get()
				}catch (e: Exception){
					// On any failure of the uri load, the bundled radio_cover drawable is loaded
					// at the same size instead; an error here propagates.
					Glide.with(context)
						.applyDefaultRequestOptions(glideOptions)
						.asBitmap()
						.load(R.drawable.radio_cover)
						.submit(144, 144)
						.get()
				}
			}
		}
	}

}
