/*
 * Draws the last byte array passed to setData or updateVisualizer as a polyline, one segment per
 * pair of neighbouring samples spread evenly across the width. Each new array replaces the
 * previous reference and triggers a redraw.
 */
package com.garbevan.voicerecorder.waveform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws the last wave captured from the player's audio session as one line across the view.
 */
public class WaveformView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] bytes;

    public WaveformView(Context context) {
        super(context);
        paint.setColor(Color.rgb(46, 125, 50));
        paint.setStrokeWidth(3f);
    }

    public void setData(byte[] bytes) {
        this.bytes = bytes;
        invalidate();
    }

    public void updateVisualizer(byte[] bytes) {
        setData(bytes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fewer than two samples make no segment.
        if (bytes == null || bytes.length < 2) {
            return;
        }
        float width = getWidth();
        float middle = getHeight() / 2f;
        // Four floats per segment, start x, start y, end x and end y, as drawLines expects.
        float[] points = new float[(bytes.length - 1) * 4];
        for (int i = 0; i < bytes.length - 1; i++) {
            // Captured samples are unsigned 8-bit values with 128 as silence.
            points[i * 4] = width * i / (bytes.length - 1);
            // Adding 128 and casting back to byte maps the stored byte to a signed offset. Silence
            // (stored -128) gives 0 at the middle line, stored -1 gives 127 near the bottom, and
            // stored 0 gives -128 at the top.
            points[i * 4 + 1] = middle + (byte) (bytes[i] + 128) * middle / 128;
            points[i * 4 + 2] = width * (i + 1) / (bytes.length - 1);
            points[i * 4 + 3] = middle + (byte) (bytes[i + 1] + 128) * middle / 128;
        }
        canvas.drawLines(points, paint);
    }
}
