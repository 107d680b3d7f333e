// Stand-in for the MY watch SDK (com.crrepa, not served by any registry): bean
// CRPWatchFaceBackgroundInfo, the background and thumbnail bitmaps of a custom watch face.

package com.crrepa.ble.conn.bean;

import android.graphics.Bitmap;

public class CRPWatchFaceBackgroundInfo {
    /** Retry limit of the transfer; the app only reads it. */
    private static final int DEFAULT_TIMEOUT = 30;
    private final Bitmap bitmap;
    private final Bitmap thumBitmap;
    private final CRPWatchFaceLayoutInfo.CompressionType type;

    public CRPWatchFaceBackgroundInfo(Bitmap bitmap, Bitmap thumBitmap,
            CRPWatchFaceLayoutInfo.CompressionType type) {
        this.bitmap = bitmap;
        this.thumBitmap = thumBitmap;
        this.type = type;
    }

    public Bitmap getBitmap() { return bitmap; }
    public Bitmap getThumBitmap() { return thumBitmap; }
    public int getTimeout() { return DEFAULT_TIMEOUT; }
    public CRPWatchFaceLayoutInfo.CompressionType getType() { return type; }
}
