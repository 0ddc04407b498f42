package app.home

import net.sysalin.smartlearning.ui.main.home.HomeFragment

class RefreshAction(private val fragment: HomeFragment) : (Boolean) -> Unit {
    /**
     * Reloads the whole home through the shared main ViewModel; the Boolean is ignored.
     */
    override fun invoke(p1: Boolean) {
        fragment.mainViewModel.loadHome()
    }
}
