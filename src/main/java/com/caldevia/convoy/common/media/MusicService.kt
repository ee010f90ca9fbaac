package com.caldevia.convoy.common.media

import androidx.media3.session.MediaSession

import com.caldevia.convoy.common.utils.LogUtils

private const val TAG = "MusicService"

// MediaSession.isReleased is not accessible, so it is read via reflection.
private val MediaSession.invokeIsReleased: Boolean
    get() {
        // Any reflection failure is logged and reported as not released.
        return try {
            val isReleasedMethod =
                MediaSession::class.java.getDeclaredMethod("isReleased")
            // Required because the method is not public.
            isReleasedMethod.isAccessible = true
            isReleasedMethod.invoke(this) as Boolean
        } catch (e: Exception) {
            LogUtils.d(e.message, "Couldn't check if it's released")
            false
        }
    }
