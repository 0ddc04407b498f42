/*
 * Lets the user pick an exam domain. The layout is bound to ChangeDomainViewModel, and the three
 * domain labels come from ExamDomain entries. When the view model reports a changed domain code,
 * the activity broadcasts it locally as "action_change_domain" with the "domain_code" extra and
 * then closes.
 */
package net.sysalin.smartlearning.ui.settings.domain

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import net.sysalin.smartlearning.android.R
import app.event.EventObserver
import app.event.ViewIds
import app.model.ExamDomain
import app.databinding.ChangeDomainBinding

class ChangeDomainActivity : AppCompatActivity() {

  private val viewModel: ChangeDomainViewModel by lazy {
    ViewModelProvider(this)
      .get(ChangeDomainViewModel::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = DataBindingUtil.setContentView<ChangeDomainBinding>(
      this,
      R.layout.activity_change_domain
    )
    binding.viewModel = viewModel
    // A lifecycle owner is needed so that LiveData used in binding expressions updates the views
    // while the activity is active.
    binding.lifecycleOwner = this
    findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { onBackPressed() }
    findViewById<TextView>(ViewIds.domain_general).text = ExamDomain.TYPE_GENERAL.label
    findViewById<TextView>(ViewIds.domain_fire).text = ExamDomain.TYPE_FIRE.label
    findViewById<TextView>(ViewIds.domain_millitary).text = ExamDomain.TYPE_ARMY.label

    // domainResult only gets a value when the chosen domain differs from the stored one. Picking
    // the current domain again neither broadcasts nor closes the screen.
    viewModel.domainResult.observe(this, EventObserver {
      Intent("action_change_domain").apply {
        putExtra("domain_code", it)
        LocalBroadcastManager.getInstance(this@ChangeDomainActivity).sendBroadcast(this)
      }
      // The screen closes right after the new code is broadcast.
      finish()
    })
  }
}
