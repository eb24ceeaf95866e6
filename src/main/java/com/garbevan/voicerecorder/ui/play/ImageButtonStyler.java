/*
 * Sets an ImageButton's icon, tint and enabled state from a type string and a toggle flag. For
 * "play" the flag picks the pause or play icon, and the button is always untinted and enabled. For
 * "delete" the flag picks between a grey, disabled button and an untinted, enabled one. Any other
 * type string leaves the button unchanged.
 */
package com.garbevan.voicerecorder.ui.play;

import android.graphics.Color;
import android.widget.ImageButton;

import kotlin.jvm.internal.Intrinsics;

import com.garbevan.voicerecorder.R;

public final class ImageButtonStyler {

    public static final ImageButtonStyler INSTANCE = new ImageButtonStyler();

    private ImageButtonStyler() { }

    public static final void styleButton(ImageButton imageButton, boolean toggle, String buttonType) {
        Intrinsics.checkParameterIsNotNull(imageButton, "imageButton");
        Intrinsics.checkParameterIsNotNull(buttonType, "type");

        if (Intrinsics.areEqual(buttonType, "play")) {
            // The toggle being true means the pause icon is shown.
            imageButton.setImageResource(toggle ? R.drawable.ic_pause_green_large : R.drawable.ic_play_circular_green_large);
            imageButton.clearColorFilter();
            imageButton.setEnabled(true);

        } else if (Intrinsics.areEqual(buttonType, "delete")) {
            // The same icon is used in both branches, so only the tint and the enabled state show
            // the toggle.
            if (toggle) {
                imageButton.setImageResource(R.drawable.ic_delete_green);
                imageButton.setColorFilter(Color.GRAY);
                imageButton.setEnabled(false);
            } else {
                imageButton.setImageResource(R.drawable.ic_delete_green);
                imageButton.setColorFilter(0);
                imageButton.setEnabled(true);
            }
        }
    }
}
