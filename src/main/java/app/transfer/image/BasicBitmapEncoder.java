/*
 * Encodes every bitmap in the array through the inherited packFrames, returning null for a null or
 * empty array.
 */
package app.transfer.image;

import android.graphics.Bitmap;

import app.transfer.ImageTransfer;

public class BasicBitmapEncoder extends ImageTransfer {

    @Override
    public byte[] encodeFrames(boolean isZip, Bitmap[] bitmaps) {
        if (bitmaps == null || bitmaps.length < 1) {
            return null;
        }
        return packFrames(isZip, bitmaps);
    }
}
