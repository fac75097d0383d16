package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK (play-services-ads): the only version served here (19.0.1)
 * lacks the APIs the app calls, and an ad service is not rebuilt.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
