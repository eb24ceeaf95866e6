package org.b.b.b

import org.b.c.a.d_2
import org.b.d.b_2

class a_2 {

    private val instances: HashMap<org.b.b.a.a_2<*>, Any> = HashMap()

    private fun <T> a(def: org.b.b.a.a_2<*>): T? {
        val key = instances.keys.firstOrNull { it == def } ?: return null
        // A cached value of another type reads as absent, so a new instance is built and replaces
        // it.
        return instances[key] as? T
    }

    private fun <T> a(def: org.b.b.a.a_2<*>, o: T) {
        instances[def] = o as Any
    }

    private fun <T> b(def: org.b.b.a.a_2<*>, p: d_2): T {
        try {
            // A null result fails the cast to Any and is rethrown as b_2 like other creation
            // errors.
            return def.f().invoke(p) as Any as T
        } catch (e: Throwable) {
            e.printStackTrace()
            throw b_2("Can't create bean $def due to error :\n\t$e")
        }
    }

    // Factory definitions always get a new instance, the others are created once and cached
    fun <T> a(def: org.b.b.a.a_2<*>, p: d_2): Pair<T, Boolean> {
        return when {
            // The Boolean is true only when the instance was just created.
            def.a() -> b<T>(def, p) to true
            else -> {
                val found = a<T>(def)
                val instance = found ?: b<T>(def, p)
                val created = found == null
                if (created)
                    a(def, instance)
                return instance to created
            }
        }
    }
}
