/*
 * Turns touches on this FrameLayout into single and double taps through a GestureDetector and
 * reports each one to the ClickCallBack. A double tap also adds a temporary ImageView of the set
 * drawable, centred on the touch point, and removes it HEART_SHOWN_MS later. Without a drawable no
 * heart appears, and without a callback the taps are still consumed.
 */
package com.syrania.jrsp.mvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The video area. A single tap reports true, a double tap reports false and shows the heart where
 * the finger was, for a moment.
 */
public class LikeLayout extends FrameLayout {

    public interface ClickCallBack {
        void onClick(boolean isSingleTap);
    }

    private static final int HEART_SHOWN_MS = 600;
    private final GestureDetector detector;
    private Drawable drawable;
    private ClickCallBack clickCallBack;

    public LikeLayout(Context context) {
        this(context, null);
    }

    public LikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector receive the rest of the gesture; with
                // false, no tap would ever be recognised.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickCallBack != null) {
                    clickCallBack.onClick(true);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showHeart(e.getX(), e.getY());
                if (clickCallBack != null) {
                    clickCallBack.onClick(false);
                }
                return true;
            }
        });
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    private void showHeart(float x, float y) {
        if (drawable == null) {
            return;
        }
        ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(drawable);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        LayoutParams params = new LayoutParams(width, height);
        // The margins centre the heart on the finger: a 100×100 drawable at (300, 500) gets
        // margins 250 and 450.
        params.leftMargin = (int) x - width / 2;
        params.topMargin = (int) y - height / 2;
        addView(heart, params);
        postDelayed(() -> removeView(heart), HEART_SHOWN_MS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
