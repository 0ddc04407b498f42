/*
 * Turns a tap on a pass card into a PassInfo built from the Pass fields and hands it to the
 * holder's PassClickListener, which decides what happens next.
 */
package app.adapter

import android.view.View
import app.course.PassInfo
import net.sysalin.smartlearning.data.model.Pass

/**
 * 수강권 클릭 리스너
 * @property holder FilterItemViewHolder
 * @property pass Pass
 */
class PassCardClickListener(val holder: FilterItemViewHolder, val pass: Pass) : View.OnClickListener {
    override fun onClick(v: View) {
        val passInfo = PassInfo(pass.passName, pass.payNo, pass.salNo, pass.passCd, pass.type, pass.countOfInBox, pass.countOfMax)
        holder.passClickListener.onPassClick(passInfo)
    }
}
