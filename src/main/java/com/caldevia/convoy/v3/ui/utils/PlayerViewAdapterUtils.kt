/*
 * Context extension that shows the given text as a short toast.
 */
@file:JvmName("PlayerViewAdapterKt")

package com.caldevia.convoy.v3.ui.utils

import android.content.Context
import android.widget.Toast

fun Context.toast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
