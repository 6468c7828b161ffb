package com.galsarel.Allinonewallpapers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

/** Ads as the ad service hands them over once loaded; the stand-in SDK never loads any. */
public class LoadedAds {

    /** A loaded interstitial that then fails to show: the service reports it after show(). */
    public static class FailingInterstitial extends InterstitialAd {
        /**
         * Set by the code under test before show(); a null callback throws when the posted failure
         * runs.
         */
        private FullScreenContentCallback callback;

        @Override
        public void show(Activity activity) {
            // Posted to the main looper so the failure arrives after show() returns and only when
            // a test idles the looper.
            new Handler(Looper.getMainLooper()).post(
                    () -> callback.onAdFailedToShowFullScreenContent(new AdError("not shown")));
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }

    /** A loaded native ad with text only; it notes when it is destroyed. */
    public static class Native extends NativeAd {
        /**
         * Set by destroy(), so a test can check the ad was released.
         */
        public boolean destroyed;

        @Override public String getHeadline() { return "Headline"; }
        @Override public String getBody() { return "Body"; }
        @Override public String getCallToAction() { return "Open"; }
        @Override public Image getIcon() { return null; }
        /**
         * A lambda, so each call yields a new VideoController.
         */
        @Override public MediaContent getMediaContent() { return VideoController::new; }
        @Override public void destroy() { destroyed = true; }
    }
}
