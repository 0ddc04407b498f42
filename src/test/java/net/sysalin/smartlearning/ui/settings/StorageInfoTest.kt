/*
 * Checks the storage info screen opened from settings: the player id and version, which storage is
 * in use, its capacity and cache sizes, clearing the cache, and switching storage. Screens opens
 * the settings path and exposes its rows. Cache files of known sizes are written into a storage's
 * cache folder before the screen opens, so the sizes it shows can be predicted. A storage change
 * goes through StorageChoiceDialog, and each control is checked as shown and labelled before it is
 * clicked.
 */
package net.sysalin.smartlearning.ui.settings

import android.content.Intent
import android.widget.RadioButton
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.event.ViewIds
import app.preferences.AppPreferences
import app.storage.dialog.StorageChoiceDialog
import com.bratetix.sdk.media.util.Utils
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.assertReadable
import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.ui.settings.Screens.Companion.idle
import net.sysalin.smartlearning.ui.settings.storage.StorageInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Storage info: player id and version, the storage in use and its sizes, change and clear. */
@RunWith(RobolectricTestRunner::class)
class StorageInfoTest {
    /**
     * Each test gets a new settings path, which close disposes of afterwards.
     */
    private val path = Screens()

    @After
    fun close() = path.close()

    /** The storage screen, opened from the settings screen's row. */
    private fun openStorage(): StorageInfoActivity = path.open(path.rows.rowAbout, StorageInfoActivity::class.java)

    /**
     * Read through RuntimeEnvironment at each use, so it is always the application that
     * Robolectric built for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SysaLinApp

    private fun StorageInfoActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** A file of [bytes] in the cache folder of the storage of [type]. */
    private fun cacheFile(type: Int, bytes: Int) = File(app.storageManager.storages[type].path, "cache/part.ts").apply {
        // The cache folder is created first, because writeBytes fails when the parent folder is
        // missing.
        parentFile!!.mkdirs()
        // The bytes are all zero; only the count matters, for example 2048 bytes shown as 2.0 KB.
        writeBytes(ByteArray(bytes))
    }

    private fun chooseStorage(screen: StorageInfoActivity, buttonId: Int, label: String) {
        // Each control must be shown, have a size and carry its label before it is tapped.
        assertReadable(screen.findViewById(ViewIds.text_change_storage), "Change storage")
        screen.findViewById<TextView>(ViewIds.text_change_storage).performClick()
        // Idling commits the dialog fragment, so the lookup by tag finds it.
        idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("StorageChoiceDialog") as StorageChoiceDialog
        assertReadable(dialog.requireView().findViewById(buttonId), label)
        dialog.requireView().findViewById<RadioButton>(buttonId).performClick()
        assertReadable(dialog.requireView().findViewById(ViewIds.text_ok_button), "OK")
        dialog.requireView().findViewById<TextView>(ViewIds.text_ok_button).performClick()
        idle()
    }

    @Test
    fun showsThePlayerAndTheStorageAndClearsTheCache() {
        // Written before the screen opens, so the cache size the screen shows includes this file.
        val cache = cacheFile(0, 2048)
        val screen = openStorage()

        val id = Utils.getPlayerId(app).uppercase()
        // The id is upper-cased and split into 8-character groups joined by " - ", so
        // ABCDEFGH12345678 reads "ABCDEFGH - 12345678".
        assertEquals(id.chunked(8).joinToString(" - "), screen.text(ViewIds.text_player_id))
        assertEquals(app.storageManager.findStorage(0)!!.version, screen.text(ViewIds.text_player_version))
        assertEquals(app.getString(R.string.common_tv_title_inner_storage), screen.text(ViewIds.text_storage_type))
        assertEquals("0 B", screen.text(ViewIds.text_storage_capacity))
        // 2048 bytes read as 2.0 KB.
        assertEquals("2.0 KB", screen.text(ViewIds.text_storage_cache))

        assertReadable(screen.findViewById(ViewIds.text_delete_cache), "Delete cache")
        screen.findViewById<TextView>(ViewIds.text_delete_cache).performClick()
        // Clearing takes effect at once: the file is gone and the size reads 0 B without any
        // idling.
        assertFalse(cache.exists())
        assertEquals("0 B", screen.text(ViewIds.text_storage_cache))
    }

    @Test
    fun changingTheStorageMovesTheLabelTheSizesAndTheDownloadPath() {
        // an SD card beside the device's storage
        val card = File(app.filesDir, "sdcard").apply { mkdirs() }
        // Registers storage 1 at a folder inside the app's files, so cacheFile(1, …) writes into
        // that folder.
        app.storageManager.addStorage(1, card.absolutePath)
        // 3 * 1024 * 1024 bytes, which must read 3.0 MB once the card is chosen.
        cacheFile(1, 3 * 1024 * 1024)
        val screen = openStorage()

        chooseStorage(screen, ViewIds.button_outer_storage, "SD card")
        // Choosing the card must store type 1 and make the card's folder the download path.
        assertEquals(1, AppPreferences.storageType)
        assertEquals(card.absolutePath, AppPreferences.downloadPath)
        assertEquals(app.getString(R.string.common_tv_title_outer_storage), screen.text(ViewIds.text_storage_type))
        assertEquals("3.0 MB", screen.text(ViewIds.text_storage_cache))

        chooseStorage(screen, ViewIds.button_inner_storage, "Internal storage")
        assertEquals(0, AppPreferences.storageType)
        assertEquals(app.getString(R.string.common_tv_title_inner_storage), screen.text(ViewIds.text_storage_type))
        // Back on internal storage the cache reads 0 B, because the 3 MB file is on the card.
        assertEquals("0 B", screen.text(ViewIds.text_storage_cache))
    }

    @Test
    fun withoutACardTheOuterChoiceIsOffEvenAfterARotationAndAMountIsAnnounced() {
        path.rows.rowAbout.performClick()
        idle()
        // Built through a controller, from the intent that settings started, so the screen can be
        // recreated; visible attaches its window.
        val controller = Robolectric.buildActivity(StorageInfoActivity::class.java, shadowOf(path.settings).nextStartedActivity).setup().visible()
        controller.get().findViewById<TextView>(ViewIds.text_change_storage).performClick()
        idle()
        // The system recreates the screen and the dialog shown on it.
        controller.recreate()
        idle()
        val screen = controller.get()
        val dialog = screen.supportFragmentManager.findFragmentByTag("StorageChoiceDialog") as StorageChoiceDialog
        val outer = dialog.requireView().findViewById<RadioButton>(ViewIds.button_outer_storage)
        // No storage 1 is added in this test, so after the restore the outer choice stays disabled
        // and internal storage stays checked.
        assertFalse(outer.isEnabled)
        assertTrue(dialog.requireView().findViewById<RadioButton>(ViewIds.button_inner_storage).isChecked)

        // The mount notice is a local broadcast with action mount_filter and is_mounted true, and
        // the screen must answer it with a toast.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(Intent("mount_filter").putExtra("is_mounted", true))
        idle()
        assertEquals(app.getString(R.string.sd_card_mounted), ShadowToast.getTextOfLatestToast())
    }
}
