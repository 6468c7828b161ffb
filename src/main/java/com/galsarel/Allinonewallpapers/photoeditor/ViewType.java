/*
 * Declares an enum whose only constant is BRUSH_DRAWING.
 */
package com.galsarel.Allinonewallpapers.photoeditor;

public enum ViewType {
    BRUSH_DRAWING
}
