/*
 * Supplies OkHttp with Android-specific TLS behaviour: socket setup, protocol negotiation,
 * certificate chain cleaning and cleartext policy. Socket work goes to the first adapter in
 * socketProviders that matches the socket, so list order decides which implementation wins when
 * several apply. Certificate cleaning prefers the Android trust-manager extensions and falls back
 * to the base Platform when those cannot wrap the trust manager.
 */
package app.tls

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import okhttp3.Protocol
import okhttp3.internal.tls.CertificateChainCleaner
import java.io.IOException
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

internal class AndroidTlsPlatform : Platform() {

  /**
   * Built once per instance. The Android 10 adapter joins only on a Dalvik VM at API 29 or higher,
   * and any adapter whose isSupported is false is dropped.
   */
  private val socketProviders: List<SocketAdapter> = listOf(
    if ("Dalvik" == System.getProperty("java.vm.name") && Build.VERSION.SDK_INT >= 29) Android10SocketAdapter() else null,
    DeferredSocketAdapter(AndroidSocketAdapter.factory),
    DeferredSocketAdapter(ConscryptSocketAdapter.factory),
    DeferredSocketAdapter(BouncyCastleSocketAdapter.factory)
  )
    .filterNotNull()
    .filter { it.isSupported() }

  override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
    val x509TrustManagerExtensions: X509TrustManagerExtensions? = try {
      X509TrustManagerExtensions(trustManager)
    } catch (ignored: IllegalArgumentException) {
      null
    }

    return x509TrustManagerExtensions?.let { AndroidCertificateChainCleaner(trustManager, it) } ?: super.buildCertificateChainCleaner(trustManager)
  }

  /**
   * When no adapter matches the socket, nothing is configured and Unit is returned.
   */
  @Throws(IOException::class)
  override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) =
    socketProviders.find { it.matchesSocket(socket) }
      ?.configureTlsExtensions(socket, hostname, protocols)
      ?: Unit

  /**
   * Returns null when no adapter matches the socket.
   */
  override fun getSelectedProtocol(socket: SSLSocket) = socketProviders.find { it.matchesSocket(socket) }
    ?.getSelectedProtocol(socket)

  @SuppressLint("NewApi")
  override fun isCleartextTrafficPermitted(hostname: String): Boolean {
    // Defers to the app's network security policy for each host.
    return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
  }

  companion object {
    val isSupported = Platform.isAndroid && Build.VERSION.SDK_INT >= 29

    val instance: AndroidTlsPlatform? = null
  }
}
