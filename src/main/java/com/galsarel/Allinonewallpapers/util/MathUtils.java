/*
 * Decides whether a point lies inside a triangle by checking that it is on the same side of all
 * three edges.
 */
package com.galsarel.Allinonewallpapers.util;

import android.graphics.PointF;

public class MathUtils {

    public static boolean pointInTriangle(PointF p, PointF p0, PointF p1, PointF p2) {
        boolean side01 = crossProduct(p, p0, p1) < 0;
        boolean side12 = crossProduct(p, p1, p2) < 0;
        boolean side20 = crossProduct(p, p2, p0) < 0;
        // Only the signs are compared, so the test works for either vertex winding. A point
        // exactly on an edge gives zero, which counts as not negative.
        return side01 == side12 && side12 == side20;
    }

    private static float crossProduct(PointF point, PointF point1, PointF point2) {
        return crossProduct(point.x, point.y, point1.x, point1.y, point2.x, point2.y);
    }

    private static float crossProduct(float x1, float y1, float x2, float y2, float x3, float y3) {
        return (x1 - x3) * (y2 - y3) - (x2 - x3) * (y1 - y3);
    }


}
