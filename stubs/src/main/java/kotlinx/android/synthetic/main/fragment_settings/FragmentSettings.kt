// Stand-in for the view accessors the Kotlin Android Extensions plugin generates for fragment_settings (the plugin can't run under Maven).
@file:Suppress("DEPRECATION")

package kotlinx.android.synthetic.main.fragment_settings

import android.app.Fragment
import android.widget.TextView
import com.facebook.ads.NativeAdLayout
import com.garbevan.voicerecorder.R

/** Null while the fragment has no view. */
val Fragment.nativeAdContainerSetting: NativeAdLayout?
    get() = view?.findViewById(R.id.nativeAdContainerSetting)

val Fragment.tvAppVersion: TextView
    get() = view!!.findViewById<TextView>(R.id.tvAppVersion)!!
