// Stand-in for the MY watch SDK (com.crrepa, not served by any registry): the SDK's obfuscated
// picker of the watch-face background transfer (com.crrepa.ble.d.h.e.d). It maps the
// compression type to one of the app's own ImageTransfer encoders and remembers the one in use,
// to which the watch's offset requests (cmd 110 / -13) are handed.

package com.crrepa.ble.d.h.e;

import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo;

import app.transfer.ImageTransfer;
import app.transfer.image.BasicBitmapEncoder;
import app.transfer.image.RleBitmapEncoder;

public class d {
    private static ImageTransfer current;

    private d() {
    }

    /** Key of the encoder for a compression type: 0 whole-image, 1 per-row run length. */
    public static int OooO00o(CRPWatchFaceLayoutInfo.CompressionType type) {
        return type == CRPWatchFaceLayoutInfo.CompressionType.LZO ? 1 : 0;
    }

    /** A fresh transfer for the key, which becomes the current one. */
    public static ImageTransfer OooO0O0(int key) {
        current = key == 1 ? new RleBitmapEncoder() : new BasicBitmapEncoder();
        return current;
    }

    public static ImageTransfer OooO0OO() {
        return current;
    }
}
