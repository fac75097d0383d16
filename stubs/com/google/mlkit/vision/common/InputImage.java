package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Image;
import android.net.Uri;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning): its decoder is native
 * Android code that cannot run under Robolectric.
 * The image is kept as the ZXing luminance source the stand-in scanner decodes.
 */
public class InputImage {

    private final LuminanceSource source;

    private InputImage(LuminanceSource source) {
        this.source = source;
    }

    public static InputImage fromFilePath(Context context, Uri imageUri) throws IOException {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + imageUri);
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new InputImage(new RGBLuminanceSource(w, h, pixels));
    }

    /** Reads the luminance (Y) plane of a YUV_420_888 camera frame, turned upright. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        Image.Plane plane = image.getPlanes()[0];
        int stride = plane.getRowStride(), w = image.getWidth(), h = image.getHeight();
        ByteBuffer buffer = plane.getBuffer();
        byte[] y = new byte[stride * h];
        buffer.get(y, 0, Math.min(buffer.remaining(), y.length));
        // The rotation is not checked here; ML Kit rejects values other than 0, 90, 180 and 270.
        if (rotationDegrees % 180 == 0) {
            return new InputImage(new PlanarYUVLuminanceSource(y, stride, h, 0, 0, w, h, false));
        }
        byte[] rotated = new byte[w * h];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                rotated[col * h + h - 1 - row] = y[row * stride + col];
            }
        }
        return new InputImage(new PlanarYUVLuminanceSource(rotated, h, w, 0, 0, h, w, false));
    }

    /** The image's luminance, for the stand-in BarcodeScanner. */
    public LuminanceSource getLuminanceSource() {
        return source;
    }
}
