/*
 * Static helpers that read connectivity from the system ConnectivityManager and a saved deep link
 * from shared preferences. Every helper looks its values up again on each call and keeps no state.
 */
package com.caldevia.convoy.v3.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.caldevia.convoy.R

class Utils {
    companion object {

        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        fun getConnectionType(context: Context): ConnectionType {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Only Wi-Fi is told apart. Cellular, Ethernet, any other transport and no active
            // network at all all yield LTE.
            return if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                ConnectionType.WIFI
            } else {
                ConnectionType.LTE
            }
        }

        /** The deep link that MainActivity saved from a notification, if any. */
        fun getPendingIntent(context: Context): String? {
            // getPendingIntent and removePendingIntent resolve the same file name and key from
            // string resources, so they act on the same entry.
            val sharedPrefs = context.getSharedPreferences(
                context.getString(R.string.deep_link_pref_name), Context.MODE_PRIVATE
            )
            return sharedPrefs.getString(context.getString(R.string.deep_link_save_preference), null)
        }

        fun removePendingIntent(context: Context) {
            val sharedPrefs = context.getSharedPreferences(
                context.getString(R.string.deep_link_pref_name), Context.MODE_PRIVATE
            )
            // apply() writes to disk in the background, but the in-memory preferences change at
            // once, so a following getPendingIntent returns null.
            sharedPrefs.edit().remove(context.getString(R.string.deep_link_save_preference)).apply()
        }
    }
}
