// Stand-in for Koin's published viewModel() for activities (the real Koin would be a second, empty container).
package org.koin.android.architecture.ext

import android.arch.lifecycle.r
import android.support.v4.app.k
import org.koin.android.viewmodel.ext.android.viewModel as storeViewModel

/** The activity's view model of type T, from its store or made through the container. */
inline fun <reified T : r> k.viewModel(): Lazy<T> = storeViewModel<T>()
