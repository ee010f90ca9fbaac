/*
 * Static logging entry points d and e whose bodies are empty, so every call returns without
 * output.
 */
package com.caldevia.convoy.common.utils

private const val TAG = "****TEST-N****"

class LogUtils {
    companion object {

        fun d(
            tag: String?,
            vararg log: Any?,
        ) {
        }

        fun e(tag: String, log: String, t: Throwable?) {
        }
    }
}
