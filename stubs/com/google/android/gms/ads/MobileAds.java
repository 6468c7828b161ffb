// Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry
// serves here; not the SDK. Only the members this app calls. Every ad load fails through its
// callback, so each screen takes its no-ad path.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Reports completion at once; there is nothing to set up. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
