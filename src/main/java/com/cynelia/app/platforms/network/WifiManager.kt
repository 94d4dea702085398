/*
 * Connects the app to a camera's Wi-Fi and reports progress as RicohConnectionStatus values to the
 * listener passed to startMonitor. startMonitor registers a plain Wi-Fi callback. connectToSSID
 * swaps it for a request for the named network on Android 10 and later, or configures and enables
 * that network through the legacy Wi-Fi API on older versions. On success the process is bound to
 * that network, and stopMonitor releases whichever callback connectionBySsid says is active.
 * startMonitor must run first, since wifiStatus is assigned only there and any callback firing
 * earlier throws UninitializedPropertyAccessException.
 */
package com.cynelia.app.platforms.network

import android.content.Context
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import com.cynelia.app.AndroidInjection
import com.cynelia.app.models.product.ricoh.RicohConnectionStatus

class WifiManager() {
    private val connectivityManager = AndroidInjection.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
    private val wifiManager = AndroidInjection.appContext.getSystemService(Context.WIFI_SERVICE) as android.net.wifi.WifiManager?
    private lateinit var wifiStatus: (status: RicohConnectionStatus) -> Unit
    /**
     * True from connectToSSID until the SSID request succeeds or fails, so losses during that
     * window are ignored.
     */
    private var connectSsidInProgress = false
    /**
     * Set by liveDisplayed; until then the monitor callback does not report LOST.
     */
    private var connectedToTheta = false
    /**
     * Stays true after the first connectToSSID and makes stopMonitor release the SSID callback
     * instead of the monitor one.
     */
    private var connectionBySsid = false

    private val networkCallbackMonitor = object : android.net.ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            println("MONITOR WIFI onAvailable network: $network")

        }

        override fun onLost(network: Network) {
            super.onLost(network)
            println("MONITOR WIFI onLost network: $network")
            if(connectedToTheta) wifiStatus(RicohConnectionStatus.LOST)
        }
    }

    private val networkCallbackSsid = object : android.net.ConnectivityManager.NetworkCallback() {
        override fun onUnavailable() {
            super.onUnavailable()

            println("WIFI onUnavailable***********")
            connectSsidInProgress = false
            wifiStatus(RicohConnectionStatus.CONNECTION_ERROR)
            // Undoes any earlier binding so the process uses the default network again.
            connectivityManager.bindProcessToNetwork(null)
        }

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            println("WIFI onAvailable network: $network")
            connectSsidInProgress = false
            wifiStatus(RicohConnectionStatus.CONNECTION_SUCCESS)
            // Binding makes the process's new connections use this network rather than the system
            // default.
            connectivityManager.bindProcessToNetwork(network)

        }

        override fun onLost(network: Network) {
            super.onLost(network)
            println("WIFI onLost network: $network connectSsidInProgress: $connectSsidInProgress")
            // A loss while the connection is still being set up is not reported.
            if(connectSsidInProgress) return
            wifiStatus(RicohConnectionStatus.LOST)
            connectivityManager.bindProcessToNetwork(null)
            connectivityManager.unregisterNetworkCallback(this)
        }
    }

    fun startMonitor(wifiStatus: (RicohConnectionStatus) -> Unit) {
        this.wifiStatus = wifiStatus
        // Matches any Wi-Fi network; this callback only logs availability and reports losses.
        val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        connectivityManager.requestNetwork(request,networkCallbackMonitor)

    }

    fun stopMonitor(){
        println("stopMonitor connectionBySsid: $connectionBySsid")
        // After connectToSSID the monitor callback has already been unregistered, so the SSID
        // callback is released instead and the process unbound from the camera's Wi-Fi. That
        // callback is never registered before Android 10, and older versions also throw when it
        // already unregistered itself on a loss.
        if(!connectionBySsid) connectivityManager.unregisterNetworkCallback(networkCallbackMonitor)
        else {
            connectivityManager.bindProcessToNetwork(null)
            try {
                connectivityManager.unregisterNetworkCallback(networkCallbackSsid)
            } catch (illegalArgumentException: IllegalArgumentException) {
                // callback not or no longer registered, nothing to release
            }
        }
    }

    @Suppress("DEPRECATION")
    fun connectToSSID(ssid: String, password: String) {
        println("connectToSSID: $ssid")
        // Expects the monitor callback registered by startMonitor; unregistering one that is not
        // registered throws IllegalArgumentException.
        connectivityManager.unregisterNetworkCallback(networkCallbackMonitor)
        connectionBySsid = true
        connectSsidInProgress=true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The specifier restricts the request to this SSID with a WPA2 passphrase; the system
            // asks the user to approve the connection and answers through networkCallbackSsid.
            val specifier = WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .setWpa2Passphrase(password)
                .build()

            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(specifier)
                .build()

            connectivityManager.requestNetwork(request, networkCallbackSsid)

        } else {
            val wifiConfig = WifiConfiguration().apply {
                // For example, ssid cam is stored as "cam".
                SSID = "\"$ssid\""
                // WifiConfiguration expects the SSID and passphrase wrapped in double quotes.
                preSharedKey = "\"$password\""
            }
            // networkCallbackSsid is not registered on this path, so no success or error status is
            // reported from here.
            wifiManager?.apply {
                val networkId = addNetwork(wifiConfig)
                // addNetwork returns -1 on failure; every saved configuration whose quoted SSID
                // matches is then connected instead.
                if (networkId == -1) {
                    configuredNetworks.forEach {
                        if (it.SSID != null && it.SSID == "\"$ssid\"") {
                            connectNetworkIdAndroidBefore10(this, it.networkId)
                        }
                    }
                } else {
                    connectNetworkIdAndroidBefore10(this, networkId)
                }
            }
        }

    }

    @Suppress("DEPRECATION")
    private fun connectNetworkIdAndroidBefore10(wifiManager: android.net.wifi.WifiManager, networkId: Int) {
        // enableNetwork with true disables the other saved networks so only this one is joined,
        // and the disconnect and reconnect make the switch happen right away.
        wifiManager.disconnect()
        wifiManager.enableNetwork(networkId, true)
        wifiManager.reconnect()
    }

    fun liveDisplayed() {

        // From now on, a loss seen by the monitor callback is reported as LOST.
        connectedToTheta = true
    }
}
