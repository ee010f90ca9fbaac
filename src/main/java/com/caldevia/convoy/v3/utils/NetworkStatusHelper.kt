/*
 * LiveData that reports network status. When it gains its first active observer, it sets the
 * current state from Utils.isNetworkAvailable and registers a callback for internet-capable
 * networks. The callback tracks which networks are up and posts Available or Unavailable. When the
 * last observer leaves, it unregisters the callback and forgets the tracked set.
 */
package com.caldevia.convoy.v3.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

/**
 * Reports whether any network with internet capability is up, while observed.
 */
class NetworkStatusHelper(context: Context) : LiveData<NetworkStatus>() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val validNetworks = HashSet<Network>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            validNetworks.add(network)
            postValue(NetworkStatus.Available)
        }

        override fun onLost(network: Network) {
            validNetworks.remove(network)
            // Unavailable is posted only after every tracked network is gone. For example, with
            // Wi-Fi and cellular both up, losing Wi-Fi posts nothing.
            if (validNetworks.isEmpty()) postValue(NetworkStatus.Unavailable)
        }
    }

    override fun onActive() {
        value = if (Utils.isNetworkAvailable(connectivityManagerContext)) NetworkStatus.Available else NetworkStatus.Unavailable
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
        validNetworks.clear()
    }

    private val connectivityManagerContext = context
}
