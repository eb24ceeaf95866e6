/*
 * Runs a settings screen that fills a container with a native ad, shows a version label, and turns
 * view-model events into new screens and outside intents. onViewCreated calls loadAppVersion,
 * which starts loadNativeAd. On success its listener shows the container and calls renderNativeAd;
 * on error it hides the container and posts another load through handler 35 seconds later. These
 * steps share the nativeAd field so the listener can match callbacks to the current request, and
 * onDestroyView cancels pending retries and destroys the ad.
 */
package com.garbevan.voicerecorder.ui.settings

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.garbevan.voicerecorder.R
import com.garbevan.voicerecorder.base.fragment.BaseFragment
import com.garbevan.voicerecorder.binding.SettingsBinding
import com.garbevan.voicerecorder.common.init.showAlert
import com.garbevan.voicerecorder.common.init.showToast
import com.garbevan.voicerecorder.common.init.transitionActivityStart
import com.garbevan.voicerecorder.ui.policies.PoliciesActivity
import kotlinx.android.synthetic.main.fragment_settings.*
import org.jetbrains.anko.startActivity
import org.koin.android.viewmodel.ext.android.viewModel

class SettingsFragment : BaseFragment<SettingsBinding>() {

    private val settingsViewModel: SettingsViewModel by viewModel()

    companion object {
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    // Facebook Ads
    private var nativeAd: NativeAd? = null
    private var nativeAdLayout: NativeAdLayout? = null
    /**
     * Assigned on each render; because it is lateinit, reading it before the first renderNativeAd
     * throws.
     */
    private lateinit var adView: LinearLayout
    /**
     * Holds the delayed ad reloads so they can all be cancelled together in onDestroyView.
     */
    private val handler = Handler()

    /**
     * Inflates a new ad layout into the settings container and fills its ad-options slot and text
     * fields from the ad. It then registers the views so the ad library handles impressions and
     * clicks.
     */
    private fun renderNativeAd(nativeAd: NativeAd) {

        // Clears any earlier view registration for this ad before the new layout is registered at
        // the end.
        nativeAd.unregisterView()

        // Add the Ad view into the ad container
        nativeAdLayout = nativeAdContainerSetting

        val inflater = LayoutInflater.from(baseActivity)

        // Inflate the Ad view
        adView = inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false) as LinearLayout
        nativeAdLayout?.addView(adView)

        // Add the AdOptionsView
        val adOptionsLayout: LinearLayout = adView.findViewById(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(baseActivity, nativeAd, nativeAdLayout)
        // Emptying the options slot first leaves only one options view in it.
        adOptionsLayout.removeAllViews()
        adOptionsLayout.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdIcon: MediaView = adView.findViewById(R.id.native_ad_icon)
        val nativeAdTitle: TextView = adView.findViewById(R.id.native_ad_title)
        val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)
        val nativeAdSocialContext: TextView = adView.findViewById(R.id.native_ad_social_context)
        val nativeAdBody: TextView = adView.findViewById(R.id.native_ad_body)
        val sponsoredLabel: TextView = adView.findViewById(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction: Button = adView.findViewById(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdSocialContext.text = nativeAd.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation

        // Create a list of clickable views
        val clickableViews = ArrayList<View>()
        // Only the title and the call-to-action button are made clickable; the media and icon
        // views are passed separately to registration.
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews)
    }

    /**
     * Any exception from starting the ad request or setting the label is printed and swallowed, so
     * if loadNativeAd throws, the version text is never set.
     */
    @SuppressLint("SetTextI18n")
    private fun loadAppVersion() {
        // Native ads
        try {
            loadNativeAd()

            // App version
            tvAppVersion.text = resources.getString(R.string.app_version) + " 0.0.13"

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call puts a new NativeAd in the field, so callbacks from earlier requests are told
     * apart by identity in onAdLoaded.
     */
    private fun loadNativeAd() {

        // Create a native ad request with the placement ID
        nativeAd = NativeAd(baseActivity, context?.getString(R.string.first_native_placement))

        // Create a native ad listener
        val nativeAdListener: NativeAdListener = object : NativeAdListener {

            override fun onMediaDownloaded(ad: Ad) {
                // Native ad finished downloading all assets
                Log.e("ListRecorderFragment", "Native ad finished downloading all assets.")
            }

            // On failure the container is hidden and one more load is scheduled, so loads repeat
            // every 35 seconds until one succeeds or onDestroyView removes the pending retry.
            override fun onError(ad: Ad, adError: AdError) {
                // Native ad failed to load
                Log.e("ListRecorderFragment", "Native ad failed to load: " + adError.errorMessage)

                // Hide ads
                val nALayout = nativeAdContainerSetting
                nALayout?.visibility = View.GONE

                // -----------Ad reloading---------------
                handler.postDelayed({ loadNativeAd() }, 35000)
            }

            // For example, if a retry has replaced nativeAd, a late load of the earlier ad fails
            // the identity check and is not shown.
            override fun onAdLoaded(ad: Ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("ListRecorderFragment", "Native ad is loaded and ready to be displayed!")

                // Ignore callbacks for an ad other than the current one
                if (nativeAd == null || nativeAd != ad) return

                // Show ads
                val nALayout = nativeAdContainerSetting
                nALayout?.visibility = View.VISIBLE

                // Inflate Native Ad into Container
                renderNativeAd(nativeAd!!)
            }

            override fun onAdClicked(ad: Ad) {
                // Native ad clicked
                Log.d("ListRecorderFragment", "Native ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                // Native ad impression
                Log.d("ListRecorderFragment", "Native ad impression logged!")
            }
        }

        // Load ad into Native Ad Layout.
        nativeAd?.loadAd(
            nativeAd?.buildLoadAdConfig()?.withAdListener(nativeAdListener)?.build()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAppVersion()
    }

    override fun getLayoutId() = R.layout.fragment_settings

    /**
     * Wires view-model events to the UI. The observers use the host activity as lifecycle owner,
     * so their lifetime follows the activity rather than this fragment's view.
     */
    override fun setUp() {
        dataBinding.viewModel = settingsViewModel.apply {

            messageEvent.observe(baseActivity, Observer<String> {
                if (it != null) baseActivity.showAlert(it)
            })

            messageIdEvent.observe(baseActivity, Observer<Int> {
                if (it != null) {
                    // -1 hides the progress indicator and any other value is shown through
                    // showProgress.
                    if (it != -1) baseActivity.showProgress(it) else baseActivity.hideProgress()
                }
            })

            aboutEvent.observe(baseActivity, Observer<Void> {
                // The key and its "about" value match a branch in PoliciesActivity, which picks
                // the title and page from them; a value with no matching branch there loads
                // nothing.
                baseActivity.startActivity<PoliciesActivity>("which_policies_to_load_key" to "about")
                baseActivity.transitionActivityStart()
            })

            privacyEvent.observe(baseActivity, Observer<Void> {
                // Sends the "privacy_policy" key; PoliciesActivity also accepts
                // "terms_conditions", but this screen never sends it.
                baseActivity.startActivity<PoliciesActivity>("which_policies_to_load_key" to "privacy_policy")
                baseActivity.transitionActivityStart()
            })

            shareEvent.observe(baseActivity, Observer<Void> {
                // Shares a store page address built from this app's package name as plain text
                // through a chooser.
                val appPackageName = context!!.packageName
                val message = "http://play.google.com/store/apps/details?id=$appPackageName"
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, message)
                startActivity(Intent.createChooser(intent, getString(R.string.share)))
            })

            feedbackEvent.observe(baseActivity, Observer<Void> {
                val intent = Intent(Intent.ACTION_SEND)
                val email = "feedback@mail.example"
                val subject = "Feedback from Voice Recorder App"
                intent.type = "message/html"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                try {
                    // If starting the chooser throws ActivityNotFoundException, a toast is shown
                    // instead of letting the exception escape.
                    startActivity(Intent.createChooser(intent, "Send feedback..."))
                } catch (e: ActivityNotFoundException) {
                    baseActivity.showToast("There are no email clients installed.")
                }
            })

            rateEvent.observe(baseActivity, Observer<Void> {
                val uri = Uri.parse("market://details?id=" + context!!.packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // These flags keep the store screen out of this app's history and open it as a
                // separate task and document.
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                )
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    // When no app handles the market scheme, the same details page is opened as a
                    // web address instead.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context!!.packageName)
                        )
                    )
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ad reload and the ad go with the view; onViewCreated loads them again.
        handler.removeCallbacksAndMessages(null)
        nativeAd?.destroy()
    }
}
