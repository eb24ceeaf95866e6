package com.garbevan.voicerecorder.di;

import b.a.w;
import b.d.b.h;

import java.util.Map;

/**
 * Parameter supplier for the data manager lookup; it supplies no parameters.
 */
public final class PlayRecorderSecondEmptyParams extends h implements b.d.a.a_2 {

    public static final PlayRecorderSecondEmptyParams INSTANCE = new PlayRecorderSecondEmptyParams();

    public PlayRecorderSecondEmptyParams() {
        super(0);
    }

    @Override
    public Object a() {
        return this.getParameters();
    }

    public final Map<String, Object> getParameters() {
        // Returns an empty map on every call, so the lookup gets no parameters.
        return w.a();
    }
}
