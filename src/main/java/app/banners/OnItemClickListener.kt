/*
 * Click callback carrying an item's URL and title, implemented by item holders.
 */
package app.banners

import android.view.View

interface OnItemClickListener {
    fun onItemClick(view: View, url: String, title: String)
}
