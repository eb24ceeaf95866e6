/*
 * Keeps a rolling list of amplitudes and draws each as a vertical bar centred on the middle line,
 * with older bars stepping left by BAR_WIDTH. addAmplitude only stores and trims, so the caller
 * must invalidate to show a new bar, while clear redraws at once.
 */
package com.garbevan.voicerecorder.waveform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the recorder's amplitudes as bars, the newest at the right edge.
 */
public class RecorderWaveformView extends View {

    private static final float MAX_AMPLITUDE = 32767f;
    private static final float BAR_WIDTH = 6f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> amplitudes = new ArrayList<>();

    public RecorderWaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(198, 40, 40));
        // Drawing each stroke 2 px narrower than the step leaves a gap between bars.
        paint.setStrokeWidth(BAR_WIDTH - 2f);
    }

    public void addAmplitude(int amplitude) {
        amplitudes.add(amplitude);
        // Only as many bars as fit the width are kept.
        int fit = (int) (getWidth() / BAR_WIDTH);
        while (fit > 0 && amplitudes.size() > fit) {
            amplitudes.remove(0);
        }
    }

    public void clear() {
        amplitudes.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = getHeight() / 2f;
        float x = getWidth() - BAR_WIDTH / 2f;
        for (int i = amplitudes.size() - 1; i >= 0 && x > 0; i--, x -= BAR_WIDTH) {
            // The amplitude is clamped to 32767 and scaled to half the height. Example: 16384 on a
            // 200 px view reaches about 50 px each way, and every bar spans at least 1 px each
            // way.
            float half = Math.max(1f, Math.min(amplitudes.get(i), MAX_AMPLITUDE) / MAX_AMPLITUDE * middle);
            canvas.drawLine(x, middle - half, x, middle + half, paint);
        }
    }
}
