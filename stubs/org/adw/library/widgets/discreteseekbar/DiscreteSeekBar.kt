// Stand-in for DiscreteSeekBar (org.adw.library:discrete-seekbar, not served by any registry here):
// the player's playback-rate bar, which only sets its progress; a plain SeekBar does that.
package org.adw.library.widgets.discreteseekbar

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * Unlike the library's View-based bar with its value bubble, this is a plain SeekBar.
 */
open class DiscreteSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SeekBar(context, attrs)
