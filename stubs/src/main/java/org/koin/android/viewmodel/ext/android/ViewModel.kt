// Stand-in for Koin's published viewModel() for activities and fragments (the real Koin would be a second, empty container).
package org.koin.android.viewmodel.ext.android

import android.arch.lifecycle.ViewModel
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import org.b.a.a.a.c_2

/** The activity's view model of type T, from its store or made through the container. */
inline fun <reified T : ViewModel> FragmentActivity.viewModel(): Lazy<T> =
    lazy { c_2.b(viewModelStore(), T::class.java, org.b.c.a.c_2.a()) }

/** The fragment's view model of type T, from its store or made through the container. */
inline fun <reified T : ViewModel> Fragment.viewModel(): Lazy<T> =
    c_2.a(this, false, T::class, null, null, org.b.c.a.c_2.a())
