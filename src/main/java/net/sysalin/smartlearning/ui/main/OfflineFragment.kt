package net.sysalin.smartlearning.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.MainBase
import net.sysalin.smartlearning.android.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** The main screen's page while there is no network; its button asks the main screen to retry. */
class OfflineFragment : Fragment() {

    /**
     * The activity's MainViewModel, so the retry acts on the main screen's own state.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<MainBase>(inflater, R.layout.fragment_offline, container, false)
        // The layout's button calls into this view model to retry.
        binding.setViewModel(mainViewModel)
        return binding.root
    }
}
