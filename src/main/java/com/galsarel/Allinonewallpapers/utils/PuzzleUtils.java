/*
 * The private constructor is the only member, so the class cannot be instantiated from outside.
 */
package com.galsarel.Allinonewallpapers.utils;

public class PuzzleUtils {

    private PuzzleUtils() {

    }

}
