/*
 * Paired with the countdown stream in the playback view model. Because the tick count is capped at
 * duration minus offset, the values fall from that span down to 1.
 */
package com.garbevan.voicerecorder.ui.play;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

// Maps each tick to the seconds left to play.
final class RemainingTimeMapper implements Function<Long, Long> {

    final long duration;
    final int offset;

    RemainingTimeMapper(long duration, int offset) {
        this.duration = duration;
        this.offset = offset;
    }

    public final long computeRemaining(Long t) {
        Intrinsics.checkParameterIsNotNull(t, "t");

        // With duration 10 and offset 5, tick 0 gives 5 and tick 4 gives 1.
        return (duration - offset) - t;
    }

    @Override
    public Long apply(Long t) {
        return computeRemaining(t);
    }
}
