/*
 * Yields an empty parameter map as a no-argument function, so the Resources lookup in
 * PoliciesViewModelFactory passes no injection parameters to resolveInstance.
 */
package com.garbevan.voicerecorder.di;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PoliciesSecondEmptyParams extends Lambda implements Function0 {

    /**
     * Carries no state, so a single shared instance is reused for every lookup.
     */
    public static final PoliciesSecondEmptyParams INSTANCE = new PoliciesSecondEmptyParams();

    public PoliciesSecondEmptyParams() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.getParameters();
    }

    public final Map<String, Object> getParameters() {
        return MapsKt.emptyMap();
    }
}
