package com.garbevan.voicerecorder.di;

import b.d.b.h;

import java.util.List;

/**
 * Lazily supplies the definitions registered for one type, read from the captured context.
 */
public final class SettingsSecondDefinitions extends h implements b.d.a.a_2 {

    final org.b.b_2 $receiver;
    final b.f.b_2 type;

    public SettingsSecondDefinitions(org.b.b_2 $receiver, b.f.b_2 type) {
        super(0);
        this.$receiver = $receiver;
        this.type = type;
    }

    @Override
    public Object a() {
        return this.getDefinitions();
    }

    public final List<org.b.b.a.a_2<?>> getDefinitions() {
        // The list reflects the context's registry at call time, not at construction.
        return this.$receiver.a().a(this.type);
    }
}
