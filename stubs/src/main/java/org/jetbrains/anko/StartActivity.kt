// Stand-in for Anko's published startActivity (Anko is not used here): hands on to org.a.a.a.a_2.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context

/** Starts activity T with the pairs as extras. */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    org.a.a.a.a_2.b(this, T::class.java, params)
