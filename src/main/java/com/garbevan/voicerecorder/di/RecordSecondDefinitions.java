package com.garbevan.voicerecorder.di;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

/**
 * Lazily supplies the definitions registered for one type, read from the captured context.
 */
public final class RecordSecondDefinitions extends Lambda implements Function0 {

    final org.b.b_2 $receiver;
    final KClass type;

    public RecordSecondDefinitions(org.b.b_2 $receiver, KClass type) {
        super(0);
        this.$receiver = $receiver;
        this.type = type;
    }

    @Override
    public Object invoke() {
        return this.getDefinitions();
    }

    public final List<org.b.b.a.a_2<?>> getDefinitions() {
        // The list reflects the context's registry at call time, not at construction.
        return this.$receiver.a().a(this.type);
    }
}
