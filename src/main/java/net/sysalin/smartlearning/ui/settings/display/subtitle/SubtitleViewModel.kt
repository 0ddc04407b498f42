/*
 * An empty ViewModel with no state or behavior of its own.
 */
package net.sysalin.smartlearning.ui.settings.display.subtitle

import androidx.lifecycle.ViewModel

class SubtitleViewModel : ViewModel()
