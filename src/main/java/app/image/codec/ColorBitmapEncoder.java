/*
 * Exposes ListUtils.encodeBitmap under this class name and passes every argument through
 * unchanged.
 */
package app.image.codec;

import android.graphics.Bitmap;

public class ColorBitmapEncoder extends ListUtils {
    public static byte[] encodeBitmap(boolean swapBytes, byte[] pkgData, int red, int green, int blue, Bitmap background, Bitmap thumbnail) {
        return ListUtils.encodeBitmap(swapBytes, pkgData, red, green, blue, background, thumbnail);
    }
}
