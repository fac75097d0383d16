package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning): its decoder is native
 * Android code that cannot run under Robolectric.
 * Decodes through ZXing core, on the calling thread, and answers with a finished Task.
 */
public class BarcodeScanner implements Closeable {

    /** ZXing's format for each ML Kit format bit, lowest bit first. */
    private static final BarcodeFormat[] FORMATS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
            BarcodeFormat.AZTEC};

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private boolean closed;

    BarcodeScanner(int formats) {
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (formats != 0) {
            List<BarcodeFormat> possible = new ArrayList<>();
            for (int i = 0; i < FORMATS.length; i++) {
                if ((formats & (1 << i)) != 0) possible.add(FORMATS[i]);
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, possible);
        }
    }

    /** Every code found in the image; none gives an empty list. */
    public Task<List<Barcode>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        }
        List<Barcode> barcodes = new ArrayList<>();
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(image.getLuminanceSource()));
            // Only the text is kept; ML Kit's Barcode also carries the format, corner points and
            // bounding box.
            for (Result r : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, hints)) {
                barcodes.add(new Barcode(r.getText()));
            }
        } catch (NotFoundException ignored) {
        }
        return Tasks.forResult(barcodes);
    }

    @Override
    public void close() {
        closed = true;
    }
}
