package com.garbevan.voicerecorder.ui.list

import android.content.Context
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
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
import com.garbevan.voicerecorder.binding.RecordedVoiceItemBinding

class ListRecorderAdapter(
    private val context: Context,
    private val viewModel: ListRecorderViewModel,
    private val recordings: MutableList<String> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    private var displayedRecordings = mutableListOf<String>()
    private var nativeAd: NativeAd? = null  // Ad object nullable
    private var nativeAdContainer: NativeAdLayout? = null
    private lateinit var adView: LinearLayout

    override fun getItemCount() = displayedRecordings.size
    /**
     * Each position gets its own view type, so RecyclerView never hands a holder bound for one row
     * to another position, including the ad row at index 0.
     */
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecordedVoiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(position)
    }

    fun updateRecordings(newRecordings: List<String>?) {
        if (newRecordings != null) {
            recordings.clear()
            recordings.addAll(newRecordings)
            displayedRecordings.clear()
            displayedRecordings.addAll(newRecordings)
            notifyDataSetChanged()
        }
    }

    inner class ItemViewHolder(private val binding: RecordedVoiceItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // Row 0 is given over to the ad, so displayedRecordings[0] is never shown as a
            // recording; filtering keeps that placeholder at index 0.
            if (position == 0) {  // The first item (index 0) shows an ad
                // Every bind of row 0 creates a fresh NativeAd and overwrites nativeAd, so an
                // earlier in-flight load is later ignored in onAdLoaded.
                loadNativeAd(binding) // Load Facebook Ad
                binding.clNormalItem.visibility = View.GONE // Hide normal item layout
            } else {
                binding.nativeAdContainerList.visibility = View.GONE // Hide Ad container
                binding.clNormalItem.visibility = View.VISIBLE // Show normal item layout
                binding.name = displayedRecordings[position]

                // The click reads displayedRecordings at click time, so if the list was replaced
                // since binding, the captured position can point at a different entry.
                binding.root.setOnClickListener {
                    viewModel.playRecordingEvent.value = displayedRecordings[position]
                }

                binding.root.setOnLongClickListener {
                    viewModel.showOptionsEvent.value = binding.name
                    // Returning false leaves the long press unconsumed, so other handlers still
                    // see it.
                    return@setOnLongClickListener false
                }
            }
            // Forces pending binding values such as name into the views now rather than on the
            // next frame, so the row is sized correctly before layout.
            binding.executePendingBindings()
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val input = charSequence?.toString().orEmpty()

                // An empty query gives the same list object as recordings, not a copy, so later
                // changes to recordings show through directly.
                val filteredRecordings = if (input.isEmpty()) {
                    recordings
                } else {
                    val filteredList = recordings.take(1).toMutableList()

                    recordings.drop(1)
                        .filter {
                            it.toLowerCase().contains(input.toLowerCase())
                        }
                        .forEach {
                            filteredList.add(it)
                        }

                    filteredList
                }

                return FilterResults().apply {
                    // performFiltering runs on a worker thread while displayedRecordings is read
                    // on the main thread, so the value is only assigned in publishResults.
                    values = filteredRecordings
                }
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                @Suppress("UNCHECKED_CAST")
                displayedRecordings = filterResults.values as MutableList<String>
                notifyDataSetChanged()
            }

        }
    }

    /**
     * Load a Facebook Native Ad into the item's ad container, retrying after a load error.
     */
    private fun loadNativeAd(binding: RecordedVoiceItemBinding) {
        nativeAd?.destroy()
        nativeAd = NativeAd(context, context.getString(R.string.first_native_placement))

        val nativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                Log.e("ListRecorderFragment", "Native ad finished downloading all assets.")
            }

            override fun onAdClicked(ad: Ad) {
                Log.d("ListRecorderFragment", "Native ad clicked!")
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d("ListRecorderFragment", "Native ad is loaded and ready to be displayed!")
                // Ignores callbacks from an ad that was replaced by a newer loadNativeAd call, so
                // only the latest ad is drawn.
                if (nativeAd == null || nativeAd != ad) {
                    return
                }
                binding.nativeAdContainerList.visibility = View.VISIBLE
                bindAdView(binding, nativeAd!!)  // Ensure ad is displayed
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e("ListRecorderFragment", "Native ad failed to load: ${adError.errorMessage}")
                binding.nativeAdContainerList.visibility = View.GONE
                // Retries 35 000 ms (35 s) after a failure while the row is still shown; the
                // Handler is tied to the calling thread's looper, and each retry creates a new
                // NativeAd.
                Handler().postDelayed({ if (binding.root.isAttachedToWindow) loadNativeAd(binding) }, 35000)  // Retry Ad load with delay
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d("ListRecorderFragment", "Native ad impression logged!")
            }
        }

        nativeAd?.loadAd(nativeAd?.buildLoadAdConfig()?.withAdListener(nativeAdListener)?.build())
    }


    private fun bindAdView(binding: RecordedVoiceItemBinding, ad: NativeAd) {
        // Unregister the previous ad view
        ad.unregisterView()

        nativeAdContainer = binding.nativeAdContainerList
        val inflater = LayoutInflater.from(context)

        // Create a native ad view. This layout is already
        // formatted to display a native ad.
        adView = inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false) as LinearLayout
        // The container is cleared first, so repeated loads leave only the latest ad view in it.
        nativeAdContainer?.removeAllViews()
        nativeAdContainer?.addView(adView)

        // Create a native ad options view and add the ads AdChoices icon
        val adChoicesContainer = adView.findViewById<LinearLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(context, ad, nativeAdContainer)
        // Clears the AdChoices slot so only the icon for this ad remains.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdIcon = adView.findViewById<MediaView>(R.id.native_ad_icon)
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdTitle.text = ad.advertiserName
        nativeAdBody.text = ad.adBodyText
        nativeAdSocialContext.text = ad.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space so the layout does not shift.
        nativeAdCallToAction.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = ad.adCallToAction
        sponsoredLabel.text = ad.sponsoredTranslation

        // Create a list of clickable views
        val clickableViews = mutableListOf<View>()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(
            adView,
            nativeAdMedia,
            nativeAdIcon,
            clickableViews
        )
    }
}
