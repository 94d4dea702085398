/*
 * Tracks whether the device has an internet-capable Wi-Fi or cellular network and publishes the
 * result to ApplicationInjector.mutableNetworkFlow. Once startMonitor registers the system
 * callback, availability and loss events update that state. checkNetwork forces a fresh read, and
 * isNetworkConnected returns the last known value without querying the system.
 */
package com.cynelia.app.platforms.network

import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.cynelia.app.AndroidInjection
import com.cynelia.app.screen.ApplicationInjector

class ConnectivityManager() {

    private val connectivityManager = AndroidInjection.appContext.getSystemService(
        android.net.ConnectivityManager::class.java
    ) as android.net.ConnectivityManager
    private var networkAvailable = false
    /**
     * Transport types are alternatives, so the request matches a Wi-Fi or a cellular network that
     * offers internet.
     */
    private val networkRequest = NetworkRequest.Builder().apply {
        addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
    }.build()
    private val networkCallback = object : android.net.ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            networkAvailable = true
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            val internet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // networkAvailable limits the emission to the first capability change with internet
            // after each onAvailable, e.g. onAvailable followed by three such changes emits true
            // once.
            if (internet && networkAvailable) {
                networkAvailable = false
                setNetwork(true)
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            setNetwork(false)
        }
    }
    /**
     * Read once at construction; no active network or no capabilities for it yields false.
     */
    private var connected = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false

    private fun setNetwork(isConnected:Boolean) {
        connected=isConnected
        // tryEmit never suspends, so it can be called directly from the system's callback thread.
        ApplicationInjector.mutableNetworkFlow.tryEmit(connected)
    }

    fun startMonitor() {
        try {
            // Requesting with a callback that is already registered throws, so it is released
            // first and repeated startMonitor calls don't fail.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }catch (illegalArgumentException:IllegalArgumentException){
            //callback already unregistered do nothing
        }
        connectivityManager.requestNetwork(networkRequest, networkCallback)
    }

    fun stopMonitor() {
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }catch (illegalArgumentException:IllegalArgumentException){
            println("Callback already unregistered !!")
        }
    }


    fun checkNetwork(){
        // Emits even when the value has not changed since the last read.
        connected = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        ApplicationInjector.mutableNetworkFlow.tryEmit(connected)
    }

    fun isNetworkConnected() = connected
}
