/*
 * Declares one no-argument callback, OnGrantPermission, for implementers to receive.
 */
package com.galsarel.Allinonewallpapers.util;

public interface OnPermssionCallBackListener {
    void OnGrantPermission();
}
