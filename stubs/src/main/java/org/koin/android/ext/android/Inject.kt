// Stand-in for Koin's published inject() (the real Koin would be a second, empty container): resolves in the one KoinContext.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import org.koin.KoinContext
import org.koin.dsl.context.emptyParameters
import org.koin.standalone.StandAloneContext

/** The one definition for T, resolved on first use. */
inline fun <reified T : Any> ComponentCallbacks.inject(): Lazy<T> = lazy {
    val container = StandAloneContext.getKoinContext() as KoinContext
    val type = T::class
    container.resolveInstance<T>(type, emptyParameters()) { container.beanRegistry.searchAll(type) }
}
