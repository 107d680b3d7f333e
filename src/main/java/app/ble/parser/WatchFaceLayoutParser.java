/*
 * Decodes a custom watch-face layout packet. It holds three placement bytes, a text colour from
 * bytes 3 and 4, and 32 bytes at offsets 5 to 36 that are turned into a hex string. Optional size
 * data follows, and its length decides the compression type.
 */
package app.ble.parser;

import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo;

import app.util.ByteUtils;

/**
 * 自定义表盘布局信息解析工具类
 */
public class WatchFaceLayoutParser {

    private WatchFaceLayoutParser() {
    }

    /**
     * 解析自定义表盘布局信息
     */
    public static CRPWatchFaceLayoutInfo parseWatchFaceLayout(byte[] value) {
        // The fixed part needs 37 bytes; a shorter packet gives null.
        if (ByteUtils.isEmpty(value) || value.length < 37) {
            return null;
        }

        CRPWatchFaceLayoutInfo watchFaceLayoutInfo = new CRPWatchFaceLayoutInfo();
        watchFaceLayoutInfo.setTimePosition(value[0]);
        watchFaceLayoutInfo.setTimeTopContent(value[1]);
        watchFaceLayoutInfo.setTimeBottomContent(value[2]);
        int textColor = ByteUtils.bytesToShort(value[3], value[4]);
        watchFaceLayoutInfo.setTextColor(textColor);

        byte[] bytesMd5 = new byte[32];
        System.arraycopy(value, 5, bytesMd5, 0, 32);
        String md5 = ByteUtils.toHexNibbles(bytesMd5);
        watchFaceLayoutInfo.setBackgroundPictureMd5(md5);

        int compressLeft = value.length - 37;
        CRPWatchFaceLayoutInfo.CompressionType compressionType;
        // Four extra bytes (a 41-byte packet) hold one square size and one square thumbnail size,
        // and the compression is always LZO.
        if (4 == compressLeft) {
            int height = ByteUtils.bytesToShort(value[37], value[38]);
            int thumbHeight = ByteUtils.bytesToShort(value[39], value[40]);
            watchFaceLayoutInfo.setHeight(height);
            watchFaceLayoutInfo.setWidth(height);
            watchFaceLayoutInfo.setThumHeight(thumbHeight);
            watchFaceLayoutInfo.setThumWidth(thumbHeight);
            compressionType = CRPWatchFaceLayoutInfo.CompressionType.LZO;
        } else if (9 == compressLeft) {
            int width = ByteUtils.bytesToShort(value[37], value[38]);
            int thumbWidth = ByteUtils.bytesToShort(value[39], value[40]);
            int height = ByteUtils.bytesToShort(value[41], value[42]);
            int thumbHeight = ByteUtils.bytesToShort(value[43], value[44]);
            compressionType = CRPWatchFaceLayoutInfo.CompressionType.valueOf(ByteUtils.toUnsigned(value[45]));

            watchFaceLayoutInfo.setHeight(height);
            watchFaceLayoutInfo.setWidth(width);
            watchFaceLayoutInfo.setThumHeight(thumbHeight);
            watchFaceLayoutInfo.setThumWidth(thumbWidth);
        } else {
            // Any other extra length, zero included, falls back to an uncompressed 240 by 240 face
            // with no thumbnail size set.
            int height = 240;
            watchFaceLayoutInfo.setHeight(height);
            watchFaceLayoutInfo.setWidth(height);
            compressionType = CRPWatchFaceLayoutInfo.CompressionType.ORIGINAL;
        }
        watchFaceLayoutInfo.setCompressionType(compressionType);
        return watchFaceLayoutInfo;
    }
}
