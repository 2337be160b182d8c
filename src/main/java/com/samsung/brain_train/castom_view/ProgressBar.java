/*
 * Shows an integer both as its text and as the fill of a clipped bar in its background. Call
 * setMaxValue before setValue, because setValue scales the value by that maximum.
 */
package com.samsung.brain_train.castom_view;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressWarnings("ALL")
public final class ProgressBar extends TextView {

    private int mMaxValue;
    ClipDrawable barValue;

    public ProgressBar(Context context) {
        super(context);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
    }

    public synchronized void setValue(int value) {
        setText(String.valueOf(value));

        // The background must be a layer list with a clip drawable at index 1, or these casts
        // fail.
        barValue = (ClipDrawable) ((LayerDrawable) this.getBackground()).getDrawable(1);
        // Clip levels run from 0 to 10000, so value 3 with maximum 12 gives 30000 / 12 = 2500, a
        // quarter-filled bar.
        int level = 10000 * value / mMaxValue;
        barValue.setLevel(level);
        drawableStateChanged();
    }
}
