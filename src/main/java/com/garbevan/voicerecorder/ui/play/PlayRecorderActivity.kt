/*
 * Plays one chosen recording with a single reused MediaPlayer and draws its live waveform by
 * feeding Visualizer capture bytes into a WaveformView. User actions arrive as view model events
 * (play, pause or resume, seek, previous, next, finish), and each one drives the player while the
 * view model's timer and duration are kept in step. onCreate starts the ads, reads the chosen path
 * from the intent and creates the player, and teardown happens in onDestroy. Banner, native banner
 * and interstitial ads each retry after a delay on the shared Handler. If the screen is left while
 * playVisible is set, a notification service is started.
 */
package com.garbevan.voicerecorder.ui.play

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.content.Intent
import android.media.MediaPlayer
import android.media.audiofx.Visualizer
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.garbevan.voicerecorder.R
import com.garbevan.voicerecorder.ViewIds
import com.garbevan.voicerecorder.base.activity.BaseActivity
import com.garbevan.voicerecorder.binding.PlayRecorderBinding
import com.garbevan.voicerecorder.common.init.setupUI
import com.garbevan.voicerecorder.common.init.showAlert
import com.garbevan.voicerecorder.common.init.showToast
import com.garbevan.voicerecorder.services.NotificationService
import com.garbevan.voicerecorder.waveform.WaveformStorage
import com.garbevan.voicerecorder.waveform.WaveformView
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import org.koin.android.viewmodel.ext.android.viewModel

class PlayRecorderActivity : BaseActivity<PlayRecorderBinding>() {

    private val playRecorderViewModel: PlayRecorderViewModel by viewModel()
    /**
     * Holds the prepare-and-play subscriptions from loadAndPlay; onDestroy clears it so a result
     * arriving late does not touch a released player.
     */
    private var disposables = CompositeDisposable()
    private var nativeBannerAd: NativeBannerAd? = null
    private var nativeBannerAdContainer: NativeAdLayout? = null
    /**
     * Assigned each time populateNativeBannerAd runs, so it must not be read before the first
     * native ad has loaded.
     */
    private lateinit var adView: LinearLayout
    private var nativeBannerAdListener: NativeAdListener? = null
    /**
     * Created in setupMediaPlayer and filled only by the Visualizer capture callbacks.
     */
    private var waveformView: WaveformView? = null
    /**
     * Created once in setupMediaPlayer and reused for every track through reset; onDestroy
     * releases it and sets it to null.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var visualizer: Visualizer? = null
    /**
     * Only true between onPause and the next onResume or onDestroy.
     */
    private var isViewResumed = false
    private lateinit var bannerAdView: AdView
    private var interstitialAd: InterstitialAd? = null
    private var interstitialAdListener: InterstitialAdListener? = null
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * posted ad retries and the interstitial delay run on the main thread, and onDestroy can
     * cancel them all at once.
     */
    private val handler = Handler()

    companion object {
        // Delay in milliseconds before any failed ad, whether banner, native banner or
        // interstitial, is requested again.
        private const val OFFSET: Int = 35000
        // Seconds onPause waits before it decides to post the playing notification.
        private const val FIRST_DELAY: Long = 3
        // Milliseconds showInterstitial waits before checking and showing the ad.
        private const val SECOND_DELAY: Long = 800
    }

    /**
     * Called only from onAdLoaded for the current native ad. It unbinds the ad from any earlier
     * view, inflates a new unit into the container and binds the ad's text, icon and AdChoices
     * view to it.
     */
    private fun populateNativeBannerAd(nativeBannerAd: NativeBannerAd) {
        nativeBannerAd.unregisterView()
        nativeBannerAdContainer =
            findViewById(ViewIds.FragmentIds.nativeBannerAdContainerPlay)
        val inflater = LayoutInflater.from(this)
        adView =
            inflater.inflate(
                R.layout.native_banner_ad_unit,
                nativeBannerAdContainer,
                false
            ) as LinearLayout
        nativeBannerAdContainer?.addView(adView)

        // Add the AdChoices icon
        val adChoicesContainer =
            adView.findViewById(R.id.ad_choices_container) as RelativeLayout
        val adOptionsView =
            AdOptionsView(this, nativeBannerAd, nativeBannerAdContainer)
        // Clearing first keeps exactly one AdChoices view, at index 0, even if the unit is
        // populated again.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        val nativeAdTitle = adView.findViewById(R.id.native_ad_title) as TextView
        val nativeAdSocialContext =
            adView.findViewById(R.id.native_ad_social_context) as TextView
        val sponsoredLabel =
            adView.findViewById(R.id.native_ad_sponsored_label) as TextView
        val nativeBannerAdIconView = adView.findViewById(R.id.native_icon_view) as MediaView
        val nativeAdCallToAction =
            adView.findViewById(R.id.native_ad_call_to_action) as Button

        // Set the Text.
        nativeAdCallToAction.text = nativeBannerAd.adCallToAction
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.visibility =
            if (nativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdTitle.text = nativeBannerAd.advertiserName
        nativeAdSocialContext.text = nativeBannerAd.adSocialContext
        sponsoredLabel.text = nativeBannerAd.sponsoredTranslation

        // Register the Title and CTA button to listen for clicks.
        val clickableViews = ArrayList<View>().apply {
            add(nativeAdTitle)
            add(nativeAdCallToAction)
        }
        nativeBannerAd.registerViewForInteraction(adView, nativeBannerAdIconView, clickableViews)
    }

    /**
     * Prepares and starts the file on an io thread, then handles the Boolean result on the main
     * thread. On true, the visualizer is attached and the view model gets the length in whole
     * seconds with its timer started at 0. On false, delete is disabled and a load-failure toast
     * is shown.
     */
    private fun loadAndPlay(fileName: String) {
        disposables.add(prepareMediaPlayer(fileName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isPrepared ->
                when (isPrepared) {
                    true -> {
                        Log.d("Audio", "Prepared")
                        setupVisualizerInstance()
                        // Integer division truncates: a 65,400 ms recording gives a duration of
                        // 65.
                        playRecorderViewModel.initPlayback(mediaPlayer!!.duration.toLong() / 1000)
                        playRecorderViewModel.startTimer(0)
                    }
                    false -> {
                        playRecorderViewModel.deleteEnabled.set(false)
                        showToast(getString(R.string.rec_load_fail), Toast.LENGTH_SHORT)
                    }
                }
            })
    }

    /**
     * The visualizer release runs right away on the calling thread, and only the callable runs
     * later on the io scheduler. The callable yields isPlaying after a successful start, or false
     * when there is no player, the name is empty or any step throws.
     */
    private fun prepareMediaPlayer(fileName: String): Observable<Boolean> {
        visualizer?.release()
        visualizer = null
        visualizer?.enabled = true
        return Observable.fromCallable {
            if (mediaPlayer != null && fileName.isNotEmpty()) {
                // setDataSource is only accepted in the idle state, and reset returns the player
                // there whatever state the last track left it in.
                mediaPlayer?.reset()
                try {
                    mediaPlayer?.setDataSource(fileName)
                    // prepare blocks until the file is decoded, which is why loadAndPlay
                    // subscribes on the io scheduler.
                    mediaPlayer?.prepare()
                    mediaPlayer?.start()
                    Log.d("Audio: ", "Play")
                    return@fromCallable mediaPlayer?.isPlaying
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            false
        }
    }

    /**
     * Builds the one player, with completion routed to stopPlayback, and a waveform view 100 dp
     * tall, for example 200 px at density 2.0. It then starts the first banner ad load.
     */
    private fun setupMediaPlayer() {
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setOnCompletionListener { stopPlayback() }
        waveformView = WaveformView(this)
        val height = (100 * resources.displayMetrics.density).toInt()
        waveformView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, height
        )
        findViewById<LinearLayout>(ViewIds.FragmentIds.playerWaveformView)?.addView(waveformView)
        loadBannerAd()
    }

    private fun setupVisualizerInstance() {
        try {
            // The Visualizer attaches to the player's audio session, so this must run after
            // prepare has succeeded, which loadAndPlay guarantees.
            visualizer = Visualizer(mediaPlayer!!.audioSessionId)
            // Uses the smallest capture size the device supports, index 0 of the range.
            visualizer?.captureSize = Visualizer.getCaptureSizeRange()[0]
            visualizer?.setDataCaptureListener(
                object : Visualizer.OnDataCaptureListener {
                    override fun onWaveFormDataCapture(
                        visualizer: Visualizer,
                        bytes: ByteArray,
                        samplingRate: Int
                    ) {
                        waveformView?.setData(bytes)
                    }

                    override fun onFftDataCapture(
                        visualizer: Visualizer,
                        bytes: ByteArray,
                        samplingRate: Int
                    ) {
                        waveformView?.setData(bytes)
                    }

                },
                Visualizer.getMaxCaptureRate(), true, false
            )
            visualizer?.enabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restarts from the paused position and re-sends the duration. The timer restarts from the
     * current position in whole seconds, so 12,750 ms resumes the timer at 12. A missing player
     * throws here and is caught, so the event is dropped.
     */
    private fun resumePlayback() {
        try {
            visualizer?.enabled = true
            mediaPlayer!!.start()
            Log.d("Audio: ", "Resume")
            playRecorderViewModel.setPlaybackDuration(mediaPlayer!!.duration.toLong() / 1000)
            playRecorderViewModel.startTimer(mediaPlayer!!.currentPosition / 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops capture before pausing so the waveform freezes with the sound, then sets the view
     * model idle and clears its subscriptions.
     */
    private fun pausePlayback() {
        try {
            visualizer?.enabled = false
            mediaPlayer?.pause()
            Log.d("Audio: ", "Pause")
            playRecorderViewModel.showIdleState()
            playRecorderViewModel.clearDisposables()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Also runs from the completion listener. stop and then reset leave the player idle, ready for
     * the next setDataSource in prepareMediaPlayer, and the view model shows the full duration
     * again.
     */
    private fun stopPlayback() {
        try {
            visualizer?.enabled = false
            mediaPlayer?.stop()
            mediaPlayer?.reset()
            Log.d("Audio: ", "Stop")
            playRecorderViewModel.showMaxDuration()
            playRecorderViewModel.clearDisposables()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new interstitial object on each call, including each retry, and replaces the field
     * and listener before loading.
     */
    private fun loadInterstitial() {
        // Instantiate an InterstitialAd object.
        interstitialAd =
            InterstitialAd(this, getString(R.string.first_interstitial_placement))
        interstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                Log.e(
                    "PlayRecorderActivity",
                    "Interstitial ad displayed."
                )
            }

            override fun onInterstitialDismissed(ad: Ad) {
                Log.e("PlayRecorderActivity", "Interstitial ad dismissed.")
                // After the ad closes, the view model is marked playing and skipBy is called with
                // 0.
                playRecorderViewModel.setPlaying(true)
                playRecorderViewModel.skipBy(0)
            }

            override fun onAdClicked(ad: Ad) {
                Log.d("PlayRecorderActivity", "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(
                    "PlayRecorderActivity",
                    "Interstitial ad impression logged!"
                )
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(
                    "PlayRecorderActivity",
                    "Interstitial ad is loaded and ready to be displayed!"
                )
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e(
                    "PlayRecorderActivity",
                    "Interstitial ad failed to load: ${adError.errorMessage}"
                )
                // After a failed load, another load is retried after OFFSET ms (35 seconds). It
                // keeps retrying on every error until onDestroy removes the posted runnable.
                handler.postDelayed({
                    loadInterstitial()
                }, OFFSET.toLong())
            }
        }

        interstitialAd?.loadAd(
            interstitialAd?.buildLoadAdConfig()
                ?.withAdListener(interstitialAdListener)
                ?.build()
        )
    }

    /**
     * Does nothing until loadInterstitial has created the ad. After SECOND_DELAY it shows the ad
     * only if it has loaded and is not invalidated, and otherwise skips it quietly with no retry
     * here.
     */
    private fun showInterstitial() {
        if (interstitialAd == null) return

        handler.postDelayed({
            interstitialAd?.let {
                if (!it.isAdLoaded || it.isAdInvalidated) return@postDelayed
                // Show the ad
                it.show()
            }
        }, SECOND_DELAY)
    }

    /**
     * Each attempt creates a new NativeBannerAd, so onAdLoaded compares against the field to
     * ignore callbacks from a replaced attempt.
     */
    private fun loadNativeBanner() {
        nativeBannerAd = NativeBannerAd(this, getString(R.string.first_native_banner_placement))
        nativeBannerAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad?) {}

            override fun onError(ad: Ad?, adError: AdError?) {
                // The container stays hidden until a later attempt loads.
                findViewById<NativeAdLayout>(ViewIds.FragmentIds.nativeBannerAdContainerPlay)?.visibility =
                    View.GONE
                handler.postDelayed({
                    loadNativeBanner()
                }, OFFSET.toLong())
            }

            override fun onAdLoaded(ad: Ad?) {
                // Ignore callbacks for an ad other than the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) return

                findViewById<NativeAdLayout>(ViewIds.FragmentIds.nativeBannerAdContainerPlay)?.visibility =
                    View.VISIBLE
                populateNativeBannerAd(nativeBannerAd!!)
            }

            override fun onAdClicked(ad: Ad?) {

            }

            override fun onLoggingImpression(ad: Ad?) {}
        }

        // Request an ad
        nativeBannerAd?.loadAd(
            nativeBannerAd?.buildLoadAdConfig()?.withAdListener(nativeBannerAdListener)?.build()
        )
    }

    /**
     * Adds the banner view to its container before loading it. On error the container is hidden,
     * and after OFFSET the failed view is removed and destroyed before a new one is built, so the
     * container holds one banner at a time.
     */
    private fun loadBannerAd() {
        bannerAdView = AdView(
            this,
            getString(R.string.first_banner_placement),
            AdSize.BANNER_HEIGHT_50
        )

        // Find the Ad Container
        findViewById<LinearLayout>(ViewIds.FragmentIds.bannerAdViewPlay).addView(bannerAdView)

        val adListener = object : AdListener {
            override fun onAdClicked(ad: Ad) {}

            override fun onAdLoaded(ad: Ad) {
                findViewById<LinearLayout>(ViewIds.FragmentIds.bannerAdViewPlay).visibility =
                    View.VISIBLE
            }

            override fun onError(ad: Ad, adError: AdError) {
                findViewById<LinearLayout>(ViewIds.FragmentIds.bannerAdViewPlay).visibility =
                    View.GONE
                handler.postDelayed({
                    findViewById<LinearLayout>(ViewIds.FragmentIds.bannerAdViewPlay).removeView(bannerAdView)
                    bannerAdView.destroy()
                    loadBannerAd()
                }, OFFSET.toLong())
            }

            override fun onLoggingImpression(ad: Ad) {}
        }

        // Request an ad
        bannerAdView.loadAd(bannerAdView.buildLoadAdConfig()?.withAdListener(adListener)?.build())
    }

    /**
     * The path comes from the "audio_path" extra, and its row is found with indexOf in the freshly
     * listed recordings, which gives -1 if the path is absent. The player is set up even when
     * there are no extras.
     */
    private fun handleIntentExtras() {
        intent.extras?.apply {
            val fileName = getString("audio_path")
            playRecorderViewModel.recordings.set(WaveformStorage.StorageHelper.getInstance().listRecordings())
            val selectedRow = playRecorderViewModel.recordings.get()?.indexOf(fileName)
            playRecorderViewModel.onRecordingSelected(selectedRow)
        }
        setupMediaPlayer()
    }

    override fun getLayoutId(): Int = R.layout.activity_play

    /**
     * Wires every view model event to the player and then binds the view model to the layout.
     */
    override fun initialize() {
        playRecorderViewModel.apply {
            messageEvent.observe(this@PlayRecorderActivity, Observer {
                it?.let { this@PlayRecorderActivity.showAlert(it) }
            })
            messageIdEvent.observe(this@PlayRecorderActivity, Observer {
                // An id of -1 hides the progress indicator; any other id shows it.
                it?.let { id -> if (id != -1) showProgress(id) else hideProgress() }
            })
            // playVisible leads to a pause and pauseVisible to a resume. With neither set, skipBy
            // is called with 1 and the current audioPathUrl is loaded from the start.
            playEvent.observe(this@PlayRecorderActivity, Observer {
                when {
                    playRecorderViewModel.playVisible.get() -> this@PlayRecorderActivity.pausePlayback()
                    playRecorderViewModel.pauseVisible.get() -> resumePlayback()
                    else -> {
                        skipBy(1)
                        val fileName = playRecorderViewModel.audioPathUrl.get()!!
                        loadAndPlay(fileName)
                    }
                }
            })
            // Observed with empty handlers, so these events cause nothing in this activity.
            toggleEvent.observe(this@PlayRecorderActivity, Observer {})
            pauseEvent.observe(this@PlayRecorderActivity, Observer {})
            finishEvent.observe(this@PlayRecorderActivity, Observer {
                stopPlayback()
                // The interstitial is shown only if the view model no longer reports playing after
                // the stop.
                if (!isPlaying()) showInterstitial()
            })
            seekEvent.observe(this@PlayRecorderActivity, Observer {
                it?.let { seconds ->
                    mediaPlayer!!.seekTo(seconds * 1000)
                    clearDisposables()
                    playRecorderViewModel.startTimer(mediaPlayer!!.currentPosition / 1000)
                }
            })
            previousPositionEvent.observe(this@PlayRecorderActivity, Observer {
                it?.let { position ->
                    if (position >= 0 && position <= playRecorderViewModel.recordings.get()!!.size) {
                        playRecorderViewModel.onRecordingSelected(position)
                        val fileName = playRecorderViewModel.audioPathUrl.get()!!
                        loadAndPlay(fileName)
                    }
                }
            })
            nextPositionEvent.observe(this@PlayRecorderActivity, Observer {
                it?.let { position ->
                    if (position >= 0 && position < playRecorderViewModel.recordings.get()!!.size) {
                        playRecorderViewModel.onRecordingSelected(position)
                        val fileName = playRecorderViewModel.audioPathUrl.get()!!
                        loadAndPlay(fileName)
                    }
                }
            })
        }
        binding.setViewModel(playRecorderViewModel)
    }

    /**
     * Ad loads begin before the intent is read. setPlaying(false) runs last, after
     * handleIntentExtras has selected the recording and created the player.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupUI(findViewById<ConstraintLayout>(ViewIds.FragmentIds.clActivityPlay))
        loadInterstitial()
        loadNativeBanner()
        setupToolbar(binding.toolbar as Toolbar, getString(R.string.player), true)
        handleIntentExtras()
        playRecorderViewModel.setPlaying(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The player is stopped, released and its reference dropped.
            mediaPlayer?.apply {
                stop()
                release()
                mediaPlayer = null
            }
            visualizer?.release()
            visualizer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isViewResumed = false
        // A load still on its way and the pending ad retries would otherwise run on the
        // destroyed screen.
        disposables.clear()
        handler.removeCallbacksAndMessages(null)
        // bannerAdView is lateinit and is set by loadBannerAd through setupMediaPlayer during
        // onCreate.
        bannerAdView.destroy()
        interstitialAd?.destroy()
    }

    @SuppressLint("CheckResult")
    override fun onPause() {
        super.onPause()
        // The timer fires three seconds after leaving the screen, on an io thread. The service is
        // started only if isViewResumed is still true then; it is set true just below and
        // onResume and onDestroy clear it. So a pause that ends in a return or in destruction
        // within the delay posts no notification.
        Observable.timer(FIRST_DELAY, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe {
                Log.d("IsViewResumed", "True")
                if (isViewResumed) {
                    if (playRecorderViewModel.playVisible.get()) {
                        val notifyIntent = Intent(this, NotificationService::class.java)
                        val notifyTitle = resources.getString(R.string.playing)
                        val fileName = playRecorderViewModel.audioPathUrl.get()!!
                        notifyIntent.apply {
                            putExtra("title", notifyTitle)
                            // Only the last path segment is shown, so "/rec/a/memo1.m4a" becomes
                            // "memo1.m4a".
                            putExtra("message", fileName.split("/").last())
                        }
                        startService(notifyIntent)
                    }
                }
            }
        // This is set after the timer is scheduled, but the timer cannot fire before three
        // seconds, so the callback always sees the value written here unless onResume or
        // onDestroy has reset it.
        isViewResumed = true
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag on return makes any pending onPause timer skip the notification.
        isViewResumed = false
    }
}
