package net.sysalin.smartlearning.android

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Whether the device is online, for the main screen: [online] follows the connectivity changes
 * that the system reports while the view model lives.
 */
class AppViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds no value until the first callback arrives.
     */
    val online = MutableLiveData<Boolean>()

    /**
     * Null when the service is missing, and every use below reads that as offline.
     */
    private val connectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // The callbacks run off the main thread, so the value is posted. Both callbacks re-read
        // the active network rather than trust the event.
        override fun onAvailable(network: Network) = online.postValue(hasNetwork())
        override fun onLost(network: Network) = online.postValue(hasNetwork())
    }

    init {
        // The callback must be unregistered in onCleared, or the system keeps this view model
        // reachable.
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }

    /** Wi-Fi, cellular and ethernet count as connected; no connectivity service reads as offline. */
    fun hasNetwork(): Boolean {
        val manager = connectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    override fun onCleared() {
        // Unregister before the view model goes, so no value is posted afterwards.
        connectivityManager?.unregisterNetworkCallback(networkCallback)
        super.onCleared()
    }
}
