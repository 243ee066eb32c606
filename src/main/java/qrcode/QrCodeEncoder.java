/*
 * Encodes content with ZXing's QRCodeWriter into a BitMatrix, then copies it pixel by pixel into
 * an ARGB_8888 bitmap: set modules become foreground and the rest become background.
 */
package qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws text as a square QR code bitmap, in the given foreground and background colours.
 */
public class QrCodeEncoder {

    public Bitmap encode(String content, int size, int foreground, int background) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row. With a width of 200, module (3, 2) lands at index
                // 2*200+3 = 403.
                pixels[y * width + x] = matrix.get(x, y) ? foreground : background;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
