package com.galsarel.Allinonewallpapers;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on with the fingers: the fingers' middle point drags it, two fingers
 * also scale it (their distance) and rotate it (their angle).
 */
public class MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY, lastDistance, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // The parent's coordinates stay put while the view moves, scales and turns.
        MotionEvent ev = MotionEvent.obtain(event);
        ev.transform(view.getMatrix());
        // A finger going up no longer counts.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
        // Only the first two counted fingers give distance and angle; the middle point uses all of
        // them.
        float[] xs = new float[2], ys = new float[2];
        float sumX = 0, sumY = 0;
        int n = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            if (i == skip) continue;
            if (n < 2) {
                xs[n] = ev.getX(i);
                ys[n] = ev.getY(i);
            }
            sumX += ev.getX(i);
            sumY += ev.getY(i);
            n++;
        }
        ev.recycle();
        // n is at least 1: a pointer-up only comes while two or more fingers are down.
        float x = sumX / n, y = sumY / n;
        float distance = n > 1 ? (float) Math.hypot(xs[1] - xs[0], ys[1] - ys[0]) : 0;
        float angle = n > 1 ? (float) Math.toDegrees(Math.atan2(ys[1] - ys[0], xs[1] - xs[0])) : 0;
        // Other actions only reset the baseline, so a finger going down or up makes no jump.
        if (action == MotionEvent.ACTION_MOVE) {
            view.setTranslationX(view.getTranslationX() + x - lastX);
            view.setTranslationY(view.getTranslationY() + y - lastY);
            // Needs a distance from the last event: fingers going from 200 px to 300 px apart
            // scale the view by 1.5.
            if (n > 1 && lastDistance > 0) {
                float scale = view.getScaleX() * distance / lastDistance;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setRotation(view.getRotation() + angle - lastAngle);
            }
        }
        lastX = x;
        lastY = y;
        lastDistance = distance;
        lastAngle = angle;
        return true;
    }
}
