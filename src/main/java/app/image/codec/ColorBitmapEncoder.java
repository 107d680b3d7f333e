package app.image.codec;

import android.graphics.Bitmap;

public class ColorBitmapEncoder extends ListUtils {
    /**
     * Forwards every argument unchanged and in the same order to the inherited ListUtils encoder.
     */
    public static byte[] encodeBitmap(boolean swapBytes, byte[] bgColorArray, int startX, int startY, int yOffset, Bitmap bitmap, Bitmap bitmap2) {
        return ListUtils.encodeBitmap(swapBytes, bgColorArray, startX, startY, yOffset, bitmap, bitmap2);
    }
}
