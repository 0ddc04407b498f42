/*
 * Shows the exam-domain picker bound to SelectDomainViewModel and labels its three entries from
 * ExamDomain. Once the view model reports a saved choice, it opens MainActivity in a fresh task
 * and finishes itself.
 */
package net.sysalin.smartlearning.ui.intro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.DomainSelectBinding
import app.databinding.SelectDomainBinding
import app.event.EventObserver
import app.model.ExamDomain
import intro.SelectDomainViewModelFactory
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.ui.main.MainActivity

class SelectDomainActivity : AppCompatActivity() {

    /**
     * Created lazily on its first access in onCreate, through SelectDomainViewModelFactory, and
     * scoped to this activity.
     */
    val viewModel by lazy {
        ViewModelProvider(this, SelectDomainViewModelFactory())
            .get(SelectDomainViewModel::class.java)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: SelectDomainBinding = DataBindingUtil.setContentView(this, R.layout.activity_domain_select)
        binding.setViewModel(viewModel)
        // Lets the binding observe LiveData while this activity's lifecycle is active.
        binding.lifecycleOwner = this
        // The entries read the domains' own labels, each the one its click picks.
        binding.domainTwoText.text = ExamDomain.TYPE_GENERAL.label
        binding.domainOneText.text = ExamDomain.TYPE_FIRE.label
        (binding as DomainSelectBinding).mboundView3.text = ExamDomain.TYPE_ARMY.label

        viewModel.domainSelectedEvent.observe(this, EventObserver {
            startActivityAsNewTask()
        })
    }

    companion object {
        /**
         * NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back from
         * MainActivity cannot return to the picker; finish() also ends this activity.
         */
        private fun Activity.startActivityAsNewTask() {
            Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(this)
            }
            finish()
        }
    }
}
