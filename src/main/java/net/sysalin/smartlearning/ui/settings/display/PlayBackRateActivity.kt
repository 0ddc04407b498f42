/*
 * Shows the playback rates as a vertical list and hands PlaybackRateAdapter the position of the
 * rate stored in AppPreferences; the toolbar arrow calls onBackPressed.
 */
package net.sysalin.smartlearning.ui.settings.display

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sysalin.smartlearning.android.R
import app.preferences.AppPreferences
import ui.player.settings.PlaybackRateAdapter
import settings.PlaybackRateValues

class PlayBackRateActivity : AppCompatActivity() {
    /**
     * Lazy, so the manager is built on its first read in onCreate, when the activity can already
     * serve as its Context.
     */
    private val layoutManager by lazy { LinearLayoutManager(this, RecyclerView.VERTICAL, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_back_rate)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val recycler_view = findViewById<RecyclerView>(R.id.recycler_view)

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        val playbackRate = AppPreferences.instance.playbackRate
        // falls back to the first entry when the stored rate is not in the list
        val position = PlaybackRateValues.playbackRates.indexOfFirst { it == playbackRate }.coerceAtLeast(0)

        // indexOfFirst yields -1 for a missing rate, and coerceAtLeast(0) turns that into 0, so
        // the adapter never gets a negative position.
        val adapter = PlaybackRateAdapter(position)
        recycler_view.adapter = adapter
        recycler_view.layoutManager = layoutManager
        // Declares that adapter changes never resize the RecyclerView itself, so it can skip
        // relayout of its own bounds.
        recycler_view.setHasFixedSize(true)
    }
}
