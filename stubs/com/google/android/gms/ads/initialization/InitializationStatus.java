// Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry
// serves here; not the SDK. Only the members this app calls. Every ad load fails through its
// callback, so each screen takes its no-ad path.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
