/*
 * Declares an enum whose only constant is NONE.
 */
package com.galsarel.Allinonewallpapers.tools;

public enum ToolType {
    NONE
}
