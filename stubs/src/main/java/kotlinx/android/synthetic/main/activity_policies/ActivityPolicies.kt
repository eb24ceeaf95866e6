// Stand-in for the view accessors the Kotlin Android Extensions plugin generates for activity_policies (the plugin can't run under Maven).
package kotlinx.android.synthetic.main.activity_policies

import android.app.Activity
import android.support.constraint.ConstraintLayout
import android.webkit.WebView
import com.garbevan.voicerecorder.R

val Activity.wvPolicies: WebView
    get() = findViewById<WebView>(R.id.wvPolicies)!!

val Activity.clActivityPolicies: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.clActivityPolicies)!!
