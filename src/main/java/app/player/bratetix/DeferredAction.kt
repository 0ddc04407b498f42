package app.player.bratetix

/** The resume prompt's "continue": playback starts at [position] (ms). */
class DeferredAction(private val player: BratetixPlayer, private val position: Int) : () -> Unit {
    override fun invoke() {
        // The seek comes before the start, so playback begins at position rather than at 0.
        player.onSeeking(position)
        player.startPlayback()
    }
}

/** The resume prompt's "from the start": playback starts at the beginning. */
class DeferredSync(private val player: BratetixPlayer) : () -> Unit {
    override fun invoke() {
        player.startPlayback()
    }
}
