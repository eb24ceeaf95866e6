/*
 * Hosts the main screen: a toolbar, one fragment container and a banner ad. onCreate sets up the
 * toolbar, shows the record screen and starts the ad load. initialize sends the view model's
 * message events to alerts and the progress display, and swaps the container's fragment when a
 * bottom navigation item is chosen. The current ad view and a Handler are shared by the load, its
 * delayed retry and onDestroy, which drops pending retries and destroys the current view.
 */
package com.garbevan.voicerecorder.ui.core

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.MenuItem
import android.view.View

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.garbevan.voicerecorder.R
import com.garbevan.voicerecorder.base.activity.BaseActivity
import com.garbevan.voicerecorder.binding.CoreActivityBinding
import com.garbevan.voicerecorder.common.init.disableShiftMode
import com.garbevan.voicerecorder.common.init.replaceFragmentInActivity
import com.garbevan.voicerecorder.common.init.showAlert
import com.garbevan.voicerecorder.ui.list.RecordListFragment
import com.garbevan.voicerecorder.ui.record.RecordFragment
import com.garbevan.voicerecorder.ui.settings.SettingsFragment

import kotlinx.android.synthetic.main.activity_core.*
import org.koin.android.architecture.ext.viewModel

/**
 * Core Activity class that sets up the views when activity is launched.
 */
class CoreActivity : BaseActivity<CoreActivityBinding>() {
    /**
     * Supplied lazily by Koin's viewModel delegate on first access.
     */
    private val coreViewModel: CoreViewModel by viewModel()
    /**
     * Replaced on each load attempt; onDestroy destroys whichever instance is current.
     */
    private lateinit var bannerAdView: AdView
    /**
     * Created with no looper argument, so it uses the creating thread's looper, and retries run on
     * the UI thread.
     */
    private val handler = Handler()

    private fun setupViews() {
        setupToolbar(binding.toolbar as Toolbar, R.string.record_voice)
        // The record screen is shown first, before any navigation item is chosen.
        replaceFragmentInActivity(RecordFragment.Companion.newInstance(), R.id.fl_container, "ListRecorderFragment")
        loadBannerAd()
    }

    // Creates the banner ad view, adds it to the layout and loads the ad; retries after an error
    private fun loadBannerAd() {
        // A new AdView is made and added on each call, including each retry; a retry first removes
        // and destroys the view that failed.
        bannerAdView = AdView(this, getString(R.string.first_banner_placement), AdSize.BANNER_HEIGHT_50)
        // bannerAdViewCore is the layout's ad container, reached through the synthetic view
        // import.
        bannerAdViewCore.addView(bannerAdView)
        val adListener = object : AdListener {
            override fun onError(ad: Ad, adError: AdError) {
                // The container is hidden so no empty space shows until a later load succeeds.
                bannerAdViewCore.visibility = View.GONE
                Log.d("BannerAd", "ad: $ad, adError: errorCode->${adError.errorCode}, errorMsg->${adError.errorMessage}")
                // A failed load is retried after 35 seconds, unless the activity is destroyed
                // first.
                handler.postDelayed({
                    bannerAdViewCore.removeView(bannerAdView)
                    bannerAdView.destroy()
                    loadBannerAd()
                }, 35000)
            }

            override fun onAdLoaded(ad: Ad) {
                // Shown again when any attempt, including a retry, succeeds.
                bannerAdViewCore.visibility = View.VISIBLE
            }

            override fun onAdClicked(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
            }
        }

        // The safe calls let a null config reach loadAd instead of throwing here.
        val loadAdConfig = bannerAdView.buildLoadAdConfig()
                ?.withAdListener(adListener)
                ?.build()
        bannerAdView.loadAd(loadAdConfig)
    }

    companion object {
        /**
         * Starts the [CoreActivity].
         */
        fun start(context: Context) {
            // No FLAG_ACTIVITY_NEW_TASK is set, so the context passed in must be an Activity; from
            // other contexts the platform refuses the start.
            val intent = Intent()
            intent.setClass(context, CoreActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_core

    override fun initialize() {
        coreViewModel.apply {
            // Each non-null message is shown as an alert; null values are ignored.
            messageEvent.observe(this@CoreActivity, Observer { message ->
                message?.let { this@CoreActivity.showAlert(it) }
            })

            // -1 means hide the progress; any other value, such as a string resource id, is passed
            // to showProgress.
            messageIdEvent.observe(this@CoreActivity, Observer { messageId ->
                messageId?.let {
                    if (it != -1) showProgress(it) else hideProgress()
                }
            })
        }
        val bottomNavigation = binding.bottomNavigation
        bottomNavigation.disableShiftMode()
        bottomNavigation.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            // Every choice shows the toolbar again and builds a fresh fragment. Returning true
            // marks the item selected, even for an id matched by no branch, which leaves the
            // container unchanged.
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                (binding.toolbar as Toolbar).visibility = View.VISIBLE
                when (item.itemId) {
                    R.id.action_record -> {
                        // The toolbar title is the menu item's text, taken through toString.
                        customiseToolbar(item.toString(), showBackButton = false)
                        replaceFragmentInActivity(RecordFragment.Companion.newInstance(), R.id.fl_container, "RecordFragment")
                    }
                    R.id.recorder_list -> {
                        customiseToolbar(item.toString(), showBackButton = false)
                        replaceFragmentInActivity(RecordListFragment.Companion.create(), R.id.fl_container, "ListRecorderFragment")
                    }
                    R.id.action_setting -> {
                        customiseToolbar(item.toString(), showBackButton = false)
                        replaceFragmentInActivity(SettingsFragment.newInstance(), R.id.fl_container, "SettingsFragment")
                    }
                }
                return true
            }
        })
        // Assigned last, so layout binding expressions see the view model after observers and the
        // listener are in place.
        binding.viewModel = coreViewModel
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupViews reads binding and bannerAdViewCore, so it must run after super.onCreate.
        setupViews()
    }

    override fun onDestroy(){
        // The ad view is destroyed before the activity so that its resources are freed. This
        // assumes it was initialized in onCreate. A pending retry is dropped.
        handler.removeCallbacksAndMessages(null)
        bannerAdView.destroy()
        super.onDestroy()
    }


}
