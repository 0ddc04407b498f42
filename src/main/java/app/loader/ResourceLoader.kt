/*
 * Opens a classpath resource through this class's loader, else the system loader, else returns
 * null.
 */
package app.loader

import java.io.InputStream

class ResourceLoader {
    fun openResource(path: String): InputStream? {
        return ResourceLoader::class.java.classLoader?.getResourceAsStream(path)
            ?: ClassLoader.getSystemResourceAsStream(path)
    }
}
