// Stand-in for Koin's published inject() (the real Koin would be a second, empty container): resolves in the one org.b container.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import org.b.a.a.a.b

/** The one definition for T (or, given a name, the one of that name), resolved on first use. */
inline fun <reified T : Any> ComponentCallbacks.inject(name: String = ""): Lazy<T> = lazy {
    val container = org.b.f.b_2.b_4.a() as org.b.b_2
    val type = b.d.b.m.a(T::class.java)
    if (name.isEmpty()) container.a<T>(type, org.b.c.a.c_2.a()) { container.a().a(type) }
    else container.b<T>(name, org.b.c.a.c_2.a())
}
