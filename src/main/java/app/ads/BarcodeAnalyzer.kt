/*
 * Runs each CameraX frame through an ML Kit barcode scanner limited to five formats, and passes
 * any non-empty result, with the frame's width and height, to the listener. After that first
 * non-empty result the scanner is closed. Every frame is closed once scanning completes.
 */
package app.ads

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * 扫码图像识别解析器
 */
internal class BarcodeAnalyzer(val listener: (List<Barcode>, Int, Int) -> Unit) :
    ImageAnalysis.Analyzer {
    /**
     * 识别的条码格式：QR_CODE、AZTEC、CODE_128、UPC_E、UPC_A
     */
    private val options: BarcodeScannerOptions = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(
            256,
            4096,
            1,
            1024,
            512
        )
        .build()
    private val barcodeScanner = BarcodeScanning.getClient(options)

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        // A proxy can carry no media image; closing it here still frees the camera to deliver the
        // next frame.
        val image = imageProxy.image
        if (image == null) {
            imageProxy.close()
            return
        }
        // Passing the frame's rotation lets ML Kit read the barcode as if the image were upright.
        val inputImage = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
        barcodeScanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                if (barcodes.size > 0) {
                    // Width and height come from the unrotated proxy, so the listener must map
                    // coordinates itself.
                    listener.invoke(barcodes, imageProxy.width, imageProxy.height)
                    barcodeScanner.close()
                }
            }
            .addOnFailureListener { }.addOnCompleteListener {
                // 必须在处理完成后关闭图像代理，这样你才会收到下一张图像
                imageProxy.close()
            }
    }
}
