// Stand-in for Koin 0.9's empty parameters (Koin 0.9 is not served).
package org.koin.dsl.context

/** A function giving no parameters. */
fun emptyParameters(): () -> Map<String, Any> = { emptyMap() }
