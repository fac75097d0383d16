package com.google.mlkit.vision.barcode;

/**
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning): its decoder is native
 * Android code that cannot run under Robolectric.
 */
public class BarcodeScanning {

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new BarcodeScanner(0);
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options.formats);
    }
}
