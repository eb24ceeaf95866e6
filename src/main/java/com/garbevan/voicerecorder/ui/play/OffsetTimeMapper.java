/*
 * Used by the playback timer so that interval ticks counting from zero become seconds counted from
 * the resume point.
 */
package com.garbevan.voicerecorder.ui.play;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

// Shifts each tick by the playback offset.
final class OffsetTimeMapper implements Function<Long, Long> {
    final int offset;

    OffsetTimeMapper(int offset) {
        this.offset = offset;
    }

    public final long computeOffset(Long t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        // With offset 5, tick 0 becomes 5 and tick 3 becomes 8.
        return (long) (t + offset);
    }

    @Override
    public Long apply(Long t) {
        return computeOffset(t);
    }
}
