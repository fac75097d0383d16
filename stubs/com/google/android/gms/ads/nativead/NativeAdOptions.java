package com.google.android.gms.ads.nativead;

/**
 * Stand-in for the Google Mobile Ads SDK (play-services-ads): the only version served here (19.0.1)
 * lacks the APIs the app calls, and an ad service is not rebuilt.
 * The options shape a served ad's rendering; the plain ad has none to shape.
 */
public final class NativeAdOptions {

    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE = 2;

    private NativeAdOptions() {
    }

    public static final class Builder {
        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            return this;
        }

        public Builder setMediaAspectRatio(int mediaAspectRatio) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
