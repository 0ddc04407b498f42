/*
 * Forwards a click on a pass row to the callback stored in its holder.
 */
package app.banners

import android.view.View

class PassItemClickListener(val viewHolder: PassAdapter.PassViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        viewHolder.passClicked.invoke()
    }

}
