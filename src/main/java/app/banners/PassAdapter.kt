/*
 * Shows the user's passes, or a single placeholder row when there are none. Item count and view
 * type both depend on whether passes is empty. onCreateViewHolder maps type 3 to a pass holder and
 * type 4 to the placeholder. Each pass row gets a title made of the login provider's prefix
 * followed by the user ID. A click on a pass row calls the function given at construction.
 */
package app.banners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearLayoutBinding as ItemHomeEmptyPassBinding
import app.databinding.PassInfoBinding as ItemHomePassBinding
import app.model.SocialProvider
import app.preferences.AppPreferences
import net.sysalin.smartlearning.data.model.Pass

class PassAdapter(val passClickListener: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * There is no setter here, so callers that change this list must notify the adapter
     * themselves.
     */
    val passes: MutableList<Pass> = mutableListOf()

    /**
     * An empty list gives a count of 1 so the placeholder still shows, while three passes give 3.
     */
    override fun getItemCount(): Int = if (passes.isEmpty()) 1 else passes.size

    // view type 3 shows a pass, 4 the placeholder for no passes
    override fun getItemViewType(position: Int) =
        if (passes.isEmpty()) 4 else 3

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PassViewHolder -> {
                // Only pass holders reach this line, and they exist only while passes is
                // non-empty, so position indexes a real pass.
                val pass = passes[position]
                holder.binding.pass = pass
                val memGbn = AppPreferences.loginCode
                // A login code that matches no provider falls back to INVALID, so the title is
                // still built.
                val provider = SocialProvider.values().firstOrNull { it.key == memGbn } ?: SocialProvider.INVALID
                holder.binding.title =
                    "${provider.prefix}${AppPreferences.userId}"
                // The listener calls the holder's passClicked, which is the passClickListener
                // given when the holder was created.
                holder.binding.root.setOnClickListener(PassItemClickListener(holder))
            }
            is EmptyPassViewHolder -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            3 -> {
                val binding = ItemHomePassBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false)
                PassViewHolder(binding, passClicked = passClickListener)
            }
            4 -> {
                val binding = ItemHomeEmptyPassBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false)
                EmptyPassViewHolder(binding)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }

    class PassViewHolder(val binding: ItemHomePassBinding, val passClicked: () -> Unit) : RecyclerView.ViewHolder(binding.root)
}
