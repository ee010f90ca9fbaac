package com.caldevia.convoy.v3.extensions

import android.content.ContentResolver
import android.net.Uri
import java.io.File

private const val AUTHORITY = "com.caldevia.convoy"

fun File.asAlbumArtContentUri(): Uri {
    return Uri.Builder()
        .scheme(ContentResolver.SCHEME_CONTENT)
        .authority(AUTHORITY)
        .appendPath(this.path)
        .build()
}
