/*
 * Looks up Koin bean definitions by bean name or by a class's canonical name and resolves the
 * match. The KoinComponent variants take the global context from StandAloneContext and delegate to
 * the KoinContext variants, which filter the registry's definitions, drop duplicates and hand the
 * rest to resolveSingle. Zero or several matches throw NoBeanDefFoundException, while one match is
 * resolved through resolveInstance with the given parameters.
 */
package org.koin.android.architecture.ext

import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition
import org.koin.error.NoBeanDefFoundException
import org.koin.standalone.KoinComponent
import org.koin.standalone.StandAloneContext

@Suppress("UNCHECKED_CAST")
fun <T> KoinComponent.getByName(
    name: String,
    parameters: () -> Map<String, Any?>
): T {
    val scope: KoinContext = StandAloneContext.getKoinContext() as KoinContext
    return scope.resolveByName<T>(name, parameters)
}

fun <T> KoinContext.resolveByName(name: String, parameters: () -> Map<String, Any?>): T {
    // distinct() removes definitions that are equal by equals, so a definition listed twice counts
    // as one match.
    val definitions = this.beanRegistry.definitions.filter { it.name == name }.distinct()
    return resolveSingle(definitions, parameters, "for bean name '$name'")
}

fun <T> KoinComponent.getByClass(
    modelClass: Class<T>,
    parameters: () -> Map<String, Any?>
): T {
    val scope: KoinContext = StandAloneContext.getKoinContext() as KoinContext
    return scope.resolveByCanonicalName<T>(modelClass.canonicalName, parameters)
}

fun <T> KoinContext.resolveByCanonicalName(canonicalName: String, parameters: () -> Map<String, Any?>): T {
    val definitions = this.beanRegistry.definitions.filter { it.clazz.java.canonicalName == canonicalName }.distinct()
    return resolveSingle(definitions, parameters, "for class name '$canonicalName'")
}

// Exactly one matching definition is required
private fun <T> KoinContext.resolveSingle(list: List<BeanDefinition<*>>, parameters: () -> Map<String, Any?>, s: String):
        T {
    return when (list.size) {
        0 -> throw NoBeanDefFoundException("No bean definition found $s")
        1 -> {
            val first = list.first()
            // The lambda offers the matched definition as the only candidate to resolveInstance.
            return this.resolveInstance(first.clazz, parameters) { listOf(first) }
        }
        else -> throw NoBeanDefFoundException("Multiple bean definitions found $s")
    }
}
