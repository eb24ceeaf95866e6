// Stand-in for Koin 0.9's standalone context (Koin 0.9 is not served): holds the one container.
package org.koin.standalone;

import org.koin.KoinContext;

public final class StandAloneContext {
    private static KoinContext koinContext = new KoinContext();

    private StandAloneContext() {
    }

    /** The current container. */
    public static Object getKoinContext() {
        return koinContext;
    }

    /** Replaces the current container with a fresh, empty one and returns it. */
    public static KoinContext createKoinContext() {
        koinContext = new KoinContext();
        return koinContext;
    }
}
