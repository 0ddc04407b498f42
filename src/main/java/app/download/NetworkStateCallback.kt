/*
 * Watches network availability for the download service. When a network with cellular transport
 * appears while the wifi-only preference is set, StopCellularDownloadTask runs on the IO
 * dispatcher in the service scope.
 */
package app.download

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.preferences.AppPreferences
import net.sysalin.smartlearning.service.DownloadService

class NetworkStateCallback(val service: DownloadService) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)

        // If the network's capabilities are null, nothing is done.
        service.connectivityManager.getNetworkCapabilities(network)?.also { capabilities ->
            if (AppPreferences.instance.isWifiOnly &&
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                service.scope.launch(Dispatchers.IO) {
                    StopCellularDownloadTask(service).run()
                }
            }
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
    }
}
