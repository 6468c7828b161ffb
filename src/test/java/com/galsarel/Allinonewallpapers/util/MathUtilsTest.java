/*
 * Checks MathUtils.pointInTriangle against one right triangle given in both vertex orders, so the
 * result must hold whether the vertices wind clockwise or counter-clockwise.
 */
package com.galsarel.Allinonewallpapers.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MathUtilsTest {

    @Test
    public void pointInTriangle_insideIsInAndOutsideIsOutForEitherWinding() {
        PointF a = new PointF(0, 0);
        PointF b = new PointF(10, 0);
        PointF c = new PointF(0, 10);
        PointF inside = new PointF(2, 3);
        // Here (8,8) gives x+y=16, past the hypotenuse x+y=10, while (2,3) gives 5, inside it.
        PointF outside = new PointF(8, 8);

        assertTrue(MathUtils.pointInTriangle(inside, a, b, c));
        assertTrue(MathUtils.pointInTriangle(inside, a, c, b));
        assertFalse(MathUtils.pointInTriangle(outside, a, b, c));
        assertFalse(MathUtils.pointInTriangle(outside, a, c, b));
    }
}
