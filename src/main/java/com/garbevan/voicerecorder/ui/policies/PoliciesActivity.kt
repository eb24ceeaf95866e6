/*
 * Shows one HTML policy page in a WebView, chosen by a string key in the launching intent.
 * onCreate sets a default toolbar title. showPolicyFromIntent then maps the key to a title, turns
 * on the view model's loading flag and asks the view model to load that page. The observers set in
 * initialize put the returned HTML into the WebView, show alerts, and show or hide progress.
 */
package com.garbevan.voicerecorder.ui.policies

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.Toolbar
import com.garbevan.voicerecorder.R
import com.garbevan.voicerecorder.base.activity.BaseActivity
import com.garbevan.voicerecorder.binding.PoliciesBinding
import com.garbevan.voicerecorder.common.init.setupUI
import com.garbevan.voicerecorder.common.init.showAlert
import kotlinx.android.synthetic.main.activity_policies.*
import org.koin.android.ext.android.inject

class PoliciesActivity : BaseActivity<PoliciesBinding>() {

    private val policiesViewModel: PoliciesViewModel by inject()

    override fun getLayoutId() = R.layout.activity_policies

    override fun initialize() {
        binding.viewModel = policiesViewModel.apply {

            messageEvent.observe(this@PoliciesActivity, Observer<String> {
                if (it != null) this@PoliciesActivity.showAlert(it)
            })

            messageIdEvent.observe(this@PoliciesActivity, Observer<Int> {
                // A value of -1 hides the progress indicator; any other value is passed to
                // showProgress.
                if (it != null) if (it != -1) showProgress(it) else hideProgress()
            })

            policyEvent.observe(this@PoliciesActivity, Observer<String> {
                // The HTML string is loaded with no base URL, so the page is built from this
                // string alone.
                if (it != null) wvPolicies.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Set a touch listener on the ConstraintLayout
        val mainActivityLayout = clActivityPolicies
        setupUI(mainActivityLayout)

        setupToolbar(binding.toolbar as Toolbar, getString(R.string.terms_conditions))

        showPolicyFromIntent()
    }

    private fun showPolicyFromIntent() {
        intent.extras?.let { bundle ->
            val whichPoliciesToLoad = bundle.getString("which_policies_to_load_key")
            // An unknown or missing key returns early, which keeps the terms and conditions title
            // from onCreate and loads nothing; for example, "about" sets the About title and loads
            // that page.
            val title = when (whichPoliciesToLoad) {
                "about" -> getString(R.string.about)
                "privacy_policy" -> getString(R.string.privacy_policy)
                "terms_conditions" -> getString(R.string.terms_conditions)
                else -> return
            }
            customiseToolbar(title, true)
            policiesViewModel.loadingVisible.set(true)
            policiesViewModel.loadPolicy(whichPoliciesToLoad)
        }
    }
}
