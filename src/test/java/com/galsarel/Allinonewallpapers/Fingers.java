/*
 * Builds multi-touch MotionEvents for tests. Each consecutive (x, y) pair in the arguments becomes
 * one finger, with the pointer id set to its index and the tool type set to finger.
 */
package com.galsarel.Allinonewallpapers;

import android.view.MotionEvent;

/** Touch events for tests: one finger per (x, y) pair. */
class Fingers {

    static MotionEvent touch(int action, float... xy) {
        // Integer division drops an odd trailing coordinate, so five floats make two fingers.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, with no meta or button state and a precision of 1 on both
        // axes.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
