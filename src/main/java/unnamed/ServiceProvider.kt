/*
 * Supplies one of three network objects from get(), chosen by type. Type 1 gives a user agent
 * string, type 0 gives a pn1 built with that user agent and a buffered socket factory, and type 2
 * gives a FlavorService. The first constructor takes the type from the caller along with a
 * NetworkModule source. The second always sets type 2 and treats source as another uz1.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.zoho.backstage.integration.vsmcamp.R
import java.security.KeyStore
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class ServiceProvider : uz1<Any?> {
    val type: Int
    val source: Any
    val dependency: uz1<*>

    /**
     * Only types 0 and 1 work with this constructor. Any other type reaches the branch that casts
     * source to uz1, and a NetworkModule fails that cast.
     */
    constructor(source: NetworkModule, dependency: uz1<*>, type: Int) {
        this.type = type
        this.source = source
        this.dependency = dependency
    }

    constructor(dependency: uz1<*>, source: uz1<*>) {
        this.type = 2
        this.dependency = dependency
        this.source = source
    }

    override operator fun get(): Any? {
        return when (type) {
            1 -> createUserAgent(source as NetworkModule, dependency.get() as Context)
            0 -> {
                // For type 0 the dependency must supply the user agent string, for example a type
                // 1 ServiceProvider.
                val userAgent = dependency.get() as String
                val builder = pn1.a()
                builder.c.add(UserAgentInterceptor(userAgent))
                val socketFactory: SocketFactory = BufferedSocketFactory(16384)
                // The plain factory must not be an SSL socket factory; one that is throws at once.
                if (socketFactory is SSLSocketFactory) {
                    throw IllegalArgumentException("socketFactory instanceof SSLSocketFactory")
                }
                if (socketFactory != builder.o) {
                    builder.C = null
                }
                builder.o = socketFactory
                val unit = TimeUnit.SECONDS
                // Each of the three builder calls receives 30 seconds.
                builder.d(30L, unit)
                builder.b(30L, unit)
                builder.a(30L, unit)
                // Older platforms get a custom SSL socket factory backed by the default trust manager
                if (Build.VERSION.SDK_INT < 22) {
                    try {
                        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                        trustManagerFactory.init(null as KeyStore?)
                        val trustManagers = trustManagerFactory.trustManagers
                        if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                            throw IllegalStateException("Unexpected default trust managers:"
                                    + Arrays.toString(trustManagers))
                        }
                        val trustManager = trustManagers[0] as X509TrustManager
                        builder.c(TlsSocketFactory(), trustManager)
                    } catch (e: Exception) {
                    }
                }
                pn1(builder)
            }

            else -> FlavorService(dependency.get() as Context, (source as uz1<*>).get() as FlavorCommunicator)
        }
    }

    companion object {
        @JvmStatic
        fun createUserAgent(module: NetworkModule, context: Context): String {
            val appName = context.getString(R.string.backstage_app_name)
            return appName + "/3.1(10) Android/" + Build.VERSION.RELEASE
        }
    }
}
