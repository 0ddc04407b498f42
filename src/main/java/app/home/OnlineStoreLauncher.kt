/*
 * Opens WebActivity on the given url under the online store title. It is started from the fragment
 * with no request for a result, so nothing comes back to home.
 */
package app.home

import android.content.Intent
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.ui.main.home.HomeFragment
import net.sysalin.smartlearning.ui.web.WebActivity

class OnlineStoreLauncher(private val fragment: HomeFragment) : (String) -> Unit {
    override fun invoke(url: String) {
        val intent = Intent(fragment.requireContext(), WebActivity::class.java)
        intent.putExtra("page_title", fragment.getString(R.string.home_tv_online_store))
        intent.putExtra("url", url)
        fragment.startActivity(intent)
    }
}
