package com.garbevan.voicerecorder.di;

import b.a.w;
import b.d.b.h;

import java.util.Map;

/**
 * Parameter supplier for the resources lookup; it supplies no parameters.
 */
public final class RecordFirstEmptyParams extends h implements b.d.a.a_2 {

    public static final RecordFirstEmptyParams INSTANCE = new RecordFirstEmptyParams();

    public RecordFirstEmptyParams() {
        super(0);
    }

    @Override
    public Object a() {
        return this.getParameters();
    }

    public final Map<String, Object> getParameters() {
        // Returns an empty map on every call.
        return w.a();
    }
}
