package org.b.a.a.a

import org.b.b_2
import org.b.d.e

@Suppress("UNCHECKED_CAST")
fun <T> org.b.f.a_2.a(
    name: String,
    parameters: () -> Map<String, Any?>
): T {
    val scope: b_2 = org.b.f.b_2.b_4.a() as b_2
    return scope.b<T>(name, parameters)
}

fun <T> b_2.b(name: String, parameters: () -> Map<String, Any?>): T {
    // distinct() drops equal definitions, so one definition registered twice still counts as a
    // single match.
    val definitions = this.a().a().filter { it.b() == name }.distinct()
    return a(definitions, parameters, "for bean name '$name'")
}

fun <T> org.b.f.a_2.a(
    modelClass: Class<T>,
    parameters: () -> Map<String, Any?>
): T {
    val scope: b_2 = org.b.f.b_2.b_4.a() as b_2
    return scope.a<T>(modelClass.canonicalName, parameters)
}

fun <T> b_2.a(canonicalName: String, parameters: () -> Map<String, Any?>): T {
    // Matches on the canonical name, so a class whose canonical name is null never matches here.
    val definitions = this.a().a().filter { it.c().java.canonicalName == canonicalName }.distinct()
    return a(definitions, parameters, "for class name '$canonicalName'")
}

// Exactly one matching definition is required
private fun <T> b_2.a(list: List<org.b.b.a.a_2<*>>, parameters: () -> Map<String, Any?>, s: String):
        T {
    // An empty or ambiguous match throws instead of picking one.
    return when (list.size) {
        0 -> throw e("No bean definition found $s")
        1 -> {
            val first = list.first()
            return this.a(first.c(), parameters) { listOf(first) }
        }
        else -> throw e("Multiple bean definitions found $s")
    }
}
