// Stand-in for Koin's published viewModel() for activities (the real Koin would be a second, empty container).
package org.koin.android.architecture.ext

import android.arch.lifecycle.ViewModel
import android.support.v4.app.FragmentActivity
import org.koin.android.viewmodel.ext.android.viewModel as storeViewModel

/** The activity's view model of type T, from its store or made through the container. */
inline fun <reified T : ViewModel> FragmentActivity.viewModel(): Lazy<T> = storeViewModel<T>()
