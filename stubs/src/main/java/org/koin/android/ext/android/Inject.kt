// Stand-in for Koin's published inject() (the real Koin would be a second, empty container): resolves in the one org.b container.
package org.koin.android.ext.android

import android.content.ComponentCallbacks

/** The one definition for T, resolved on first use. */
inline fun <reified T : Any> ComponentCallbacks.inject(): Lazy<T> = lazy {
    val container = org.b.f.b_2.b_4.a() as org.b.b_2
    val type = T::class
    container.a<T>(type, org.b.c.a.c_2.a()) { container.a().a(type) }
}
