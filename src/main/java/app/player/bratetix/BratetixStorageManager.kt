package app.player.bratetix

import android.content.Context
import app.preferences.AppPreferences
import com.bratetix.sdk.media.content.BratetixContent
import com.bratetix.sdk.media.BratetixStorage
import com.bratetix.sdk.media.util.Utils

/**
 * The player SDK's storages, one per place lectures are kept: 0 the device's own storage, 1 an
 * SD card while one is mounted. The selected one is stored as the storage type and download path.
 */
class BratetixStorageManager(private val context: Context) {

    /** Download events of every storage, with the storage they came from. */
    interface StorageListener {
        fun onProgress(storage: BratetixStorage, content: BratetixContent)
        fun onComplete(storage: BratetixStorage, content: BratetixContent)
        fun onError(storage: BratetixStorage, content: BratetixContent, code: Int)
    }

    class Item(val path: String, val storage: BratetixStorage, val listener: BratetixStorage.OnBratetixStorageListener)

    var listener: StorageListener? = null

    val storages = mutableListOf<Item>()

    var currentStorage: Int = 0
        private set

    /** Opens a storage over [path] on this device, for the given storage type. */
    fun addStorage(type: Int, path: String) {
        val storage = BratetixStorage(context)
        storage.initialize("", context.packageName, path)
        storage.setDevice(path, Utils.getPlayerIdSha1(context), Utils.getPlayerIdMd5(context), false)
        val forward = object : BratetixStorage.OnBratetixStorageListener {
            // The listener is read when each event arrives, so one set after addStorage still gets
            // events. While it is null, events are dropped.
            override fun onProgress(content: BratetixContent) { listener?.onProgress(storage, content) }
            override fun onComplete(content: BratetixContent) { listener?.onComplete(storage, content) }
            override fun onError(content: BratetixContent, error: Int) { listener?.onError(storage, content, error) }
        }
        // Adding type 0 before type 1 keeps each index equal to its type. A type past the end is
        // appended, so type 1 added to an empty list lands at index 0.
        storages.add(type.coerceAtMost(storages.size), Item(path, storage, forward))
    }

    /** The storage of that type, or null when there is none. */
    fun findStorage(type: Int): BratetixStorage? = storages.getOrNull(type)?.storage

    /** The storage of that type, falling back to the device's own storage when it is gone. */
    fun getStorage(type: Int): BratetixStorage? = findStorage(type) ?: findStorage(0)

    /** Stops whatever the storage of that type is still loading. */
    fun resetStorage(type: Int) {
        findStorage(type)?.cancelLoad()
    }

    fun selectStorage(type: Int) {
        // An unknown type falls back to the first storage. With no storages, nothing is selected
        // or stored.
        val item = storages.getOrNull(type) ?: storages.firstOrNull() ?: return
        // Stores the index actually used, e.g. 0 when type 1 was asked for with no SD card.
        currentStorage = storages.indexOf(item)
        AppPreferences.storageType = currentStorage
        AppPreferences.downloadPath = item.path
    }
}
