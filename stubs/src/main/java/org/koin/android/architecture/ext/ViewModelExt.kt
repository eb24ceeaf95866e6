// Stand-in for Koin 0.9's ViewModel lookups (Koin 0.9 and the arch ViewModel store are not served).
package org.koin.android.architecture.ext

import android.arch.lifecycle.ViewModel
import android.support.v4.app.Fragment
import org.koin.standalone.KoinComponent
import kotlin.reflect.KClass

/** The receiver the lookup by class asks for. */
private val component = object : KoinComponent {}

/**
 * The fragment's view model of [clazz], looked up on first use. The callers leave [fromActivity]
 * (false), [key] and [name] (null) to their defaults.
 */
@Suppress("UNUSED_PARAMETER")
fun <T : ViewModel> Fragment.viewModelByClass(fromActivity: Boolean, clazz: KClass<T>, key: String?, name: String?,
        parameters: () -> Map<String, Any?>): Lazy<T> = lazy { viewModelFromStore(viewModelStore(), clazz.java, parameters) }

/**
 * The view model of class [type] in [store], keyed by its canonical name; when missing, made
 * through the container and kept there.
 */
fun <T : ViewModel> viewModelFromStore(store: MutableMap<String, ViewModel>, type: Class<T>,
        parameters: () -> Map<String, Any?>): T =
    type.cast(store.getOrPut(type.canonicalName) { component.getByClass<T>(type, parameters) })
