/*
 * Finds the NativeAdView in an inflated ad row and registers its headline, body, call-to-action
 * and icon child views with it once. Code that binds an ad later then only fills those views.
 */
package com.galsarel.Allinonewallpapers;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

/** sts_ofline1's holder for an ad row (layout new_ad_unified). */
public class UnifiedNativeAdViewHoldersts1 extends sts_ofline1.ViewHolder {

    private NativeAdView adView;

    public UnifiedNativeAdViewHoldersts1(View view) {
        super(view);
        // The row must contain a NativeAdView with id ad_view; otherwise adView is null and the
        // next line fails.
        adView = (NativeAdView) view.findViewById(R.id.ad_view);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
    }

    public NativeAdView getAdView() {
        return adView;
    }
}
