// Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry
// serves here; not the SDK. Only the members this app calls. Every ad load fails through its
// callback, so each screen takes its no-ad path.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
