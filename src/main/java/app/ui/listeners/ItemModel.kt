/*
 * Click callback that receives the tapped view and its position; item bindings call it.
 */
package app.ui.listeners

import android.view.View

interface ItemModel {
    fun onItemClick(view: View, position: Int)
}
