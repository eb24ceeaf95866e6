// Stand-in for the view accessors the Kotlin Android Extensions plugin generates for activity_core (the plugin can't run under Maven).
package kotlinx.android.synthetic.main.activity_core

import android.app.Activity
import android.widget.LinearLayout
import com.garbevan.voicerecorder.R

val Activity.bannerAdViewCore: LinearLayout
    get() = findViewById<LinearLayout>(R.id.bannerAdViewCore)!!
