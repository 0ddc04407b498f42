/*
 * Shows the seek interval choices in a vertical RecyclerView and passes SeekIntervalAdapter the
 * position of the interval stored in AppPreferences; the toolbar arrow calls onBackPressed.
 */
package net.sysalin.smartlearning.ui.settings.display

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sysalin.smartlearning.android.R
import app.preferences.AppPreferences
import ui.player.settings.SeekIntervalAdapter
import ui.player.settings.SeekIntervalValues

class SeekIntervalActivity : AppCompatActivity() {
    /**
     * Lazy, so the manager is made on its first read in onCreate, once the activity is usable as
     * its Context.
     */
    private val layoutManager by lazy { LinearLayoutManager(this, RecyclerView.VERTICAL, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seek_interval)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val recycler_view = findViewById<RecyclerView>(R.id.recycler_view)

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        val seekInterval = AppPreferences.instance.seekInterval
        // falls back to the first entry when the stored interval is not in the list
        val position = SeekIntervalValues.seekIntervals.indexOfFirst { it == seekInterval }.coerceAtLeast(0)

        // An interval absent from seekIntervals makes indexOfFirst return -1, which
        // coerceAtLeast(0) lifts to 0, so the adapter's position is always a valid index.
        val adapter = SeekIntervalAdapter(position)
        recycler_view.adapter = adapter
        recycler_view.layoutManager = layoutManager
        recycler_view.setHasFixedSize(true)
    }
}
