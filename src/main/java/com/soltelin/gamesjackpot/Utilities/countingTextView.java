/*
 * Counts its displayed number from one integer to another over one second with a ValueAnimator,
 * writing each frame's value as text.
 */
package com.soltelin.gamesjackpot.Utilities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view that counts its number up from one value to another.
 */
public class countingTextView extends AppCompatTextView {
    private static final long DURATION = 1000;

    public countingTextView(Context context) {
        super(context);
    }

    public countingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * from may be larger than to, which counts down; the last frame writes the value of to.
     */
    public void animateText(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
