/*
 * Tells callers whether the Wi-Fi-only preference should hold back network use at this moment,
 * judged from the transports of the active network.
 */
package s0

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.preferences.AppPreferences

object NetworkUtil {
    /** Wi-Fi only is set and the device is on a cellular network. */
    fun isLimitedMobile(context: Context): Boolean {
        // With no connectivity service, or no capabilities for the active network, the answer is
        // false, so nothing is held back.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // A network that reports both cellular and Wi-Fi counts as Wi-Fi.
        return AppPreferences.isWifiOnly && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
            !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
