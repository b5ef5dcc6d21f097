/*
 * Holds two fractions, left and right, which start at 0 and 1. They are mapped onto a track inset
 * by radius at each end, so the thumbs stay inside the view. A touch chooses a thumb on
 * ACTION_DOWN, and every event of the gesture, including the down, moves that thumb, clamps it,
 * reports it to the listener and redraws.
 */
package com.talvebex.audioconverter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with a left and a right thumb, each dragged by touch; the left one never passes the right
 * one. Each thumb's place is reported as a fraction 0–1 of the bar.
 */
public class TwoWayRattingBar extends View {
    public interface OnProgressChangeListener {
        void onLeftProgressChange(float progress);

        void onRightProgressChange(float progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ten density-independent pixels, converted to pixels.
     */
    private final float radius;
    private float left = 0;
    private float right = 1;
    private boolean draggingLeft;
    private OnProgressChangeListener listener;

    public TwoWayRattingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    private float trackWidth() {
        // Zero or less before layout, or on a view narrower than two radii; onTouchEvent then
        // ignores touches.
        return getWidth() - 2 * radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x1 = radius + left * trackWidth();
        float x2 = radius + right * trackWidth();
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(0xFFD32F2F);
        canvas.drawLine(x1, y, x2, y, paint);
        paint.setColor(0xFF1565C0);
        canvas.drawCircle(x1, y, radius, paint);
        canvas.drawCircle(x2, y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (trackWidth() <= 0) {
            return false;
        }
        // Maps x to a fraction clamped to 0–1. With width 420 and radius 10: track 400, x 110 →
        // (110−10)/400 = 0.25.
        float place = Math.max(0, Math.min(1, (event.getX() - radius) / trackWidth()));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Takes the nearer thumb. On a tie, such as both thumbs at 0.25, the right thumb is
            // taken unless the touch lies left of them.
            draggingLeft = Math.abs(place - left) < Math.abs(place - right) || (place < left);
        }
        if (draggingLeft) {
            // Clamping keeps left ≤ right, and the listener gets the clamped value.
            left = Math.min(place, right);
            if (listener != null) listener.onLeftProgressChange(left);
        } else {
            right = Math.max(place, left);
            if (listener != null) listener.onRightProgressChange(right);
        }
        invalidate();
        // Returning true keeps the MOVE and UP events of this gesture coming to this view.
        return true;
    }
}
