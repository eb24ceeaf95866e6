// Stand-in for Koin 0.9's parameters (Koin 0.9 is not served): what a definition is made with.
package org.koin.dsl.context;

import java.util.Map;

public final class ParameterProvider {

    /**
     * Keeps nothing of values, unlike Koin's, which looks parameters up by key.
     */
    public ParameterProvider(Map<String, ?> values) {
    }
}
