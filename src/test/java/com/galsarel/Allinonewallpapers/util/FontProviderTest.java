/*
 * Checks, with Robolectric's application resources, that FontProvider maps every listed font name
 * to a loaded typeface that is not the default, and that an empty or null name falls back to
 * Typeface.DEFAULT.
 */
package com.galsarel.Allinonewallpapers.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontProviderTest {

    @Test
    public void getTypeface_loadsEachNamedFontOnceAndDefaultsForNoName() {
        FontProvider provider = new FontProvider(RuntimeEnvironment.getApplication().getResources());
        assertEquals(16, provider.getFontNames().size());
        for (String name : provider.getFontNames()) {
            Typeface typeface = provider.getTypeface(name);
            assertNotNull(name, typeface);
            assertNotEquals(name, Typeface.DEFAULT, typeface);
            // assertSame needs the second lookup to return the very object of the first, so each
            // font is loaded once per provider.
            assertSame(name, typeface, provider.getTypeface(name));
        }
        assertSame(Typeface.DEFAULT, provider.getTypeface(""));
        assertSame(Typeface.DEFAULT, provider.getTypeface(null));
    }
}
