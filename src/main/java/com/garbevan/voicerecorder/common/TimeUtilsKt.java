/*
 * Formatting helpers for timestamps and elapsed recording time built on SimpleDateFormat and
 * DateUtils.
 */
package com.garbevan.voicerecorder.common;

import android.annotation.SuppressLint;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class TimeUtilsKt {

    /*
     * Function returns current timestamp
     */
    @SuppressLint("SimpleDateFormat")
    public static final String getTimestamp() {
        // Uses the default time zone; the fixed-width fields make these strings sort in time
        // order.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");

        return dateFormat.format(new Date());
    }

    /*
     * Function takes amount of seconds and returns its equivalent in "HH:MM:SS" format
     */
    public static final String formatDuration(long elapsedSeconds) {
        if (elapsedSeconds >= 3600) { //one hour
            String formatted = DateUtils.formatElapsedTime(elapsedSeconds);

            Intrinsics.checkExpressionValueIsNotNull(formatted, "DateUtils.formatElapsedTime(elapsedSeconds)");

            return formatted;
        } else return "00:" + DateUtils.formatElapsedTime(elapsedSeconds);
    }
}
