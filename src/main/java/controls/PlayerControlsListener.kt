package controls

/**
 * What the player's on-screen controls (net.sysalin.smartlearning.player.PlayerControls) report to
 * the player (app.player.bratetix.BratetixPlayer). Positions are in milliseconds.
 */
interface PlayerControlsListener {
    /**
     * Positions and totals are Ints, so the largest is 2,147,483,647 ms, about 24.8 days.
     */
    fun onPlay()
    fun onPause()

    /** The timeline is being dragged to [position]. */
    fun onSeeking(position: Int)
    fun onSeekStart()

    /** The timeline was let go at [position]. */
    fun onSeekEnd(position: Int, total: Int, buffered: Int)

    /** An item of the bookmark list was chosen. */
    fun onIndexChange(index: Int)
    fun onControlsShown()
    fun onControlsHidden()

    /** A-B repeat: 0 cleared, 1 start point set, 2 end point set. */
    fun onRepeatStepChanged(step: Int)
    fun onScreenModeChange()

    /** 1 faster, -1 slower. */
    fun onSpeedChange(direction: Int)
    fun onBookmarkAdd()
    fun onBookmarkClose()
    fun onFastForward()
    fun onRewind()
    fun onExit()
    fun onAgenda()
    fun onMoreMenu()
    fun onRotate()
    fun onSubtitle()
}
