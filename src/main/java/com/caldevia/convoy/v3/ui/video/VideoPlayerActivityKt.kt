/*
 * Private string keys naming the video URL, position, autoplay and extension-decoder values.
 */
package com.caldevia.convoy.v3.ui.video

private const val VIDEO_URL = "video_url"
private const val POSITION = "position"
private const val AUTO_PLAY = "auto_play"
private const val PREFER_EXTENSION_DECODERS_EXTRA = "prefer_extension_decoders"
