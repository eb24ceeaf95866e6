// Stand-in for Koin 0.9's module builder (Koin 0.9 is not served).
package org.koin.dsl.module

import org.koin.dsl.context.Context

/** A module: each call makes a fresh module context and runs [init] on it. */
fun applicationContext(init: Context.() -> Unit): () -> Context = { Context().apply(init) }
