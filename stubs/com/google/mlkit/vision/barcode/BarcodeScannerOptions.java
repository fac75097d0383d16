package com.google.mlkit.vision.barcode;

/**
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning): its decoder is native
 * Android code that cannot run under Robolectric.
 */
public class BarcodeScannerOptions {

    /** ML Kit's format bits (Barcode.FORMAT_*); 0 means all formats. */
    final int formats;

    BarcodeScannerOptions(int formats) {
        this.formats = formats;
    }

    public static class Builder {
        private int formats;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = format;
            for (int f : moreFormats) formats |= f;
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(formats);
        }
    }
}
