/*
 * Shows the splash screen and routes the user onward based on a premium check from the injected
 * view model. initialize subscribes to isPremium before it calls checkPremium, so the check's
 * result reaches the observer, and then binds the view model to the layout.
 */
package com.garbevan.voicerecorder.ui.splash

import android.arch.lifecycle.Observer
import android.os.Bundle
import com.garbevan.voicerecorder.R
import com.garbevan.voicerecorder.base.activity.BaseActivity
import com.garbevan.voicerecorder.binding.SplashBinding
import com.garbevan.voicerecorder.common.init.transitionFadeOut
import com.garbevan.voicerecorder.ui.core.CoreActivity
import org.koin.android.ext.android.inject

class SplashActivity : BaseActivity<SplashBinding>() {

    private val splashViewModel by inject<SplashViewModel>()

    private fun setupViews() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initialize() {
        with(binding) {
            with(splashViewModel) {
                // Premium users go straight to the main screen, the others get the products loaded
                isPremium.observe(this@SplashActivity, Observer {
                    // The `!!` throws if isPremium ever emits null, so the view model must always
                    // post a non-null Boolean.
                    if (it!!) {
                        CoreActivity.start(this@SplashActivity)
                        // Finishing removes the splash screen from the back stack, so pressing
                        // Back in the main screen does not return here.
                        finish()
                        transitionFadeOut()
                    } else
                        queryProducts()
                })
                checkPremium()
                // Binding the view model lets the layout react to the product query that starts in
                // the non-premium branch.
                setViewModel(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }
}
