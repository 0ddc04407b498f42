/*
 * Wraps a lambda as the dialog's listener and passes the chosen index on unchanged.
 */
package app.storage.dialog

class StorageListenerAdapter(private val callback: (Int) -> Unit) : StorageChoiceDialog.StorageSelectionListener {
    override fun onStorageSelected(which: Int) {
        callback(which)
    }
}
