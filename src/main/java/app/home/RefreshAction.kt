package app.home

import net.sysalin.smartlearning.ui.main.home.HomeFragment

class RefreshAction(private val fragment: HomeFragment) : (Boolean) -> Unit {
    /**
     * Several passes and no course yet: the study room, which lists the passes, is shown through
     * the shared main ViewModel; the Boolean is ignored.
     */
    override fun invoke(p1: Boolean) {
        fragment.mainViewModel.requestLogout()
    }
}
