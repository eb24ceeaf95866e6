/*
 * Binding adapters for the record screen: each static method takes the target view plus state
 * flags and sets its image and its enabled state with a grey tint, its enabled state with an
 * alpha, or its duration text. The public INSTANCE with a private constructor mirrors a Kotlin
 * object, while the methods themselves are static and need no instance.
 */
package com.garbevan.voicerecorder.ui.record;

import android.graphics.Color;
import android.widget.ImageButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.common.TimeUtilsKt;

/**
 * Styles the record screen's controls from three states: playing (the seek bar is enabled),
 * recording (the title shows) and idle (the maximum time can be chosen).
 */
public final class RecordViewStyler {

    public static final RecordViewStyler INSTANCE = new RecordViewStyler();

    private RecordViewStyler() { }

    /**
     * Only the "record", "play" and "delete" types change the button; a disabled button is greyed.
     */
    public static final void bindButtonState(ImageButton imageButton, boolean playing, boolean recording, boolean idle, String buttonType) {
        Intrinsics.checkParameterIsNotNull(imageButton, "imageButton");
        Intrinsics.checkParameterIsNotNull(buttonType, "type");

        // Example: while playing, a record button shows ic_record and is greyed; while recording
        // it shows ic_stop and stays enabled.
        if (Intrinsics.areEqual(buttonType, "record")) {
            imageButton.setImageResource(recording ? R.drawable.ic_stop : R.drawable.ic_record);
            setButtonEnabled(imageButton, !playing);
        } else if (Intrinsics.areEqual(buttonType, "play")) {
            imageButton.setImageResource(playing ? R.drawable.ic_pause_green_large : R.drawable.ic_play_circular_green_large);
            setButtonEnabled(imageButton, !recording);
        } else if (Intrinsics.areEqual(buttonType, "delete")) {
            imageButton.setImageResource(R.drawable.ic_delete_green);
            // Delete is enabled only when neither recording nor playing.
            setButtonEnabled(imageButton, !recording && !playing);
        }
    }

    public static final void bindTextState(TextView textView, boolean playing, boolean recording, boolean idle) {
        Intrinsics.checkParameterIsNotNull(textView, "textView");
        textView.setEnabled(idle);
        // A disabled text is dimmed to 40% opacity.
        textView.setAlpha(idle ? 1f : 0.4f);
    }

    public static final void bindDuration(TextView textView, long duration) {
        Intrinsics.checkParameterIsNotNull(textView, "textView");
        textView.setText(TimeUtilsKt.formatDuration(duration));
    }

    private static void setButtonEnabled(ImageButton imageButton, boolean enabled) {
        // A color of 0 is fully transparent and leaves the icon's own colors; Color.GRAY paints
        // over it when disabled.
        imageButton.setColorFilter(enabled ? 0 : Color.GRAY);
        imageButton.setEnabled(enabled);
    }
}
