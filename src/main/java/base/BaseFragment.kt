package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import net.sysalin.smartlearning.ui.main.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A main-screen tab whose view is the data-bound layout [layoutId], bound to the view's lifecycle;
 * [parentViewModel] is the main screen's own view model.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : ViewModel>(@LayoutRes private val layoutId: Int) : Fragment() {

    lateinit var binding: B

    abstract val viewModel: VM

    /**
     * sharedViewModel takes it from the host activity, so every tab gets the same instance.
     */
    val parentViewModel: MainViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // This is the view's lifecycle, not the fragment's, so bindings stop when the view is
        // destroyed while the fragment stays.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
