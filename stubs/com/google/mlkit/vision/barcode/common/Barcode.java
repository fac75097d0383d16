package com.google.mlkit.vision.barcode.common;

/**
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning): its decoder is native
 * Android code that cannot run under Robolectric.
 */
public class Barcode {

    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
