// Stand-in for Koin's published viewModel() for activities and fragments (the real Koin would be a second, empty container).
package org.koin.android.viewmodel.ext.android

import android.arch.lifecycle.ViewModel
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import org.koin.android.architecture.ext.viewModelByClass
import org.koin.android.architecture.ext.viewModelFromStore
import org.koin.dsl.context.emptyParameters

/** The activity's view model of type T, from its store or made through the container. */
inline fun <reified T : ViewModel> FragmentActivity.viewModel(): Lazy<T> =
    lazy { viewModelFromStore(viewModelStore(), T::class.java, emptyParameters()) }

/** The fragment's view model of type T, from its store or made through the container. */
inline fun <reified T : ViewModel> Fragment.viewModel(): Lazy<T> =
    viewModelByClass(false, T::class, null, null, emptyParameters())
