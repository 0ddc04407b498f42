/*
 * Shows player and storage details and lets the user switch storage or clear its cache. onCreate
 * fills in the player ID and version once, wires the change and clear-cache actions, then calls
 * updateStorageInfo. updateStorageInfo reads the selected storage type from AppPreferences each
 * time and shows that storage's type, content size and cache size. The mount receiver is
 * registered only between onResume and onPause, and it refreshes the info when storage is mounted.
 */
package net.sysalin.smartlearning.ui.settings.storage

import app.preferences.AppPreferences
import app.preferences.ToastHolder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bratetix.sdk.media.util.Utils
import app.player.bratetix.FileSizeFormatter
import app.player.bratetix.BratetixStorageManager
import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.android.R
import app.event.ViewIds
import app.storage.dialog.StorageListenerAdapter
import app.storage.dialog.StorageChoiceDialog
import java.util.Locale

class StorageInfoActivity : AppCompatActivity() {

  /**
   * Assigned in onCreate from the app's storage manager; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var bratetixStorageManager: BratetixStorageManager

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_storage_info)
    val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
    toolbar.setNavigationOnClickListener {
      onBackPressed()
    }
    bratetixStorageManager = SysaLinApp.instance.storageManager
    findViewById<TextView>(ViewIds.text_player_id).run {
      val playerId = Utils.getPlayerId(this@StorageInfoActivity)
      val idText = playerId.uppercase(Locale.KOREA)
      val builder = StringBuffer()
      // Splits the ID into 8-character groups, so a 16-character ID "ABCDEFGH12345678" becomes
      // "ABCDEFGH - 12345678".
      for (i in idText.indices step 8) {
        builder.append(idText.subSequence(i, i + 8))
        // The separator goes only between groups, never after the last one.
        if (i + 8 < idText.length)
          builder.append(" - ")
      }
      text = builder.toString()
    }

    findViewById<TextView>(ViewIds.text_player_version).run {
      val component = SysaLinApp.instance
      // Looks up the storage with DEFAULT_FLAG. If none is found, "Not found storage" is shown
      // instead of a version.
      val version = component.storageManager.findStorage(DEFAULT_FLAG)?.version
        ?: "Not found storage"
      text = version
    }

    // 스토리지 변경
    findViewById<TextView>(ViewIds.text_change_storage).setOnClickListener {
      // The chosen index selects the storage and then refreshes the displayed info.
      StorageChoiceDialog(bratetixStorageManager).apply {
        show(supportFragmentManager, "StorageChoiceDialog")
        listener = StorageListenerAdapter { index ->
          bratetixStorageManager.selectStorage(index)
          updateStorageInfo()
        }
      }
    }

    // 스토리지 캐시 지우기
    findViewById<TextView>(ViewIds.text_delete_cache).setOnClickListener {
      // Clears the cache of the selected storage only. If no storage matches, nothing is cleared,
      // but the view is still refreshed.
      bratetixStorageManager.findStorage(
        AppPreferences.instance.storageType
      )?.clearCache()
      updateStorageInfo()
    }

    updateStorageInfo()
  }

  override fun onPause() {
    super.onPause()
    // This is paired with the registration in onResume, so the receiver is registered only while
    // the activity is in the foreground.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(mountReceiver)
  }

  override fun onResume() {
    super.onResume()
    LocalBroadcastManager.getInstance(this).registerReceiver(
      mountReceiver,
      IntentFilter("mount_filter")
    )
  }

  fun updateStorageInfo() {
    // 스토리지 타입
    findViewById<TextView>(ViewIds.text_storage_type).text =
      if (AppPreferences.instance.storageType == 0)
        getString(R.string.common_tv_title_inner_storage)
      else
        getString(R.string.common_tv_title_outer_storage)

    // 콘텐츠 용량
    findViewById<TextView>(ViewIds.text_storage_capacity).run {
      val storage = bratetixStorageManager.findStorage(AppPreferences.instance.storageType)
      // Shows a formatted 0 when no storage matches the selected type.
      text = FileSizeFormatter.formatSize(storage?.getUsedSize(1) ?: 0)
    }

    // 캐시 용량
    findViewById<TextView>(ViewIds.text_storage_cache).run {
      val storage = bratetixStorageManager.findStorage(AppPreferences.instance.storageType)
      text = FileSizeFormatter.formatSize(storage?.getUsedSize(0) ?: 0)
    }
  }

  private val mountReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      // A null intent is ignored.
      intent ?: return
      val mounted = intent.getBooleanExtra("is_mounted", false)
      val text = if (mounted)
        getString(R.string.sd_card_mounted)
      else
        getString(R.string.sd_card_ejected)

      // On eject there is neither a toast nor a refresh.
      if (mounted) {
        // 스토리지가 mount되었을 때만 메시지를 출력.
        with(ToastHolder) {
          // Cancels the shared toast first so that repeated mount events replace the message
          // instead of stacking.
          toast?.cancel()
          toast = null
          toast = Toast.makeText(this@StorageInfoActivity, text, Toast.LENGTH_SHORT)
          toast?.show()
        }
        updateStorageInfo()
      }
    }
  }

  companion object {
    /**
     * The storage key used for the version lookup in onCreate.
     */
    const val DEFAULT_FLAG = 0
  }

}
