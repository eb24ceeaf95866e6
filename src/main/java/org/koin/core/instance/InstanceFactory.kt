package org.koin.core.instance

import org.koin.core.bean.BeanDefinition
import org.koin.dsl.context.ParameterProvider
import org.koin.error.BeanInstanceCreationException

class InstanceFactory {

    /**
     * One entry per singleton definition. Definitions that are equal share an entry.
     */
    private val instances: HashMap<BeanDefinition<*>, Any> = HashMap()

    private fun <T> findInstance(def: BeanDefinition<*>): T? {
        val key = instances.keys.firstOrNull { it == def } ?: return null
        // A cached value of another type reads as absent, so a new instance is built and replaces
        // it.
        return instances[key] as? T
    }

    private fun <T> saveInstance(def: BeanDefinition<*>, o: T) {
        instances[def] = o as Any
    }

    private fun <T> createInstance(def: BeanDefinition<*>, p: ParameterProvider): T {
        try {
            // A null result fails the cast to Any and is rethrown as BeanInstanceCreationException like other creation
            // errors.
            return def.definition.invoke(p) as Any as T
        } catch (e: Throwable) {
            // The wrapping exception carries only e's text and not e as its cause, so the printed
            // trace is the only full stack.
            e.printStackTrace()
            throw BeanInstanceCreationException("Can't create bean $def due to error :\n\t$e")
        }
    }

    // Factory definitions always get a new instance, the others are created once and cached
    fun <T> retrieveInstance(def: BeanDefinition<*>, p: ParameterProvider): Pair<T, Boolean> {
        return when {
            // The Boolean is true only when the instance was just created.
            def.isNotSingleton -> createInstance<T>(def, p) to true
            else -> {
                val found = findInstance<T>(def)
                val instance = found ?: createInstance<T>(def, p)
                // True exactly when no cached instance was found. Only then is the instance
                // stored, so an entry already there is kept.
                val created = found == null
                if (created)
                    saveInstance(def, instance)
                return instance to created
            }
        }
    }
}
