/*
 * Encodes every non-null bitmap in turn and joins the results into one array, returning null when
 * the joined length is zero. Each bitmap is converted pixel by pixel to RGB565. It is then either
 * run-length coded row by row or, when coding would not save space, written as raw two-byte
 * pixels.
 */
package app.transfer.image;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import app.transfer.ImageTransfer;
import app.util.ByteUtils;
import app.util.ColorUtils;
import app.util.Logger;

/**
 * rle压缩
 * 如果图片width < 30， 直接不做压缩
 */
public class RleBitmapEncoder extends ImageTransfer {
    @Override
    public byte[] encodeFrames(boolean isZip, Bitmap[] bitmaps) {
        if (bitmaps == null || bitmaps.length < 1) {
            return null;
        }
        byte[] temp;
        int totalLength = 0;
        List<byte[]> bytesList = new ArrayList<>();
        for(Bitmap bitmap : bitmaps) {
            if(null != bitmap) {
                temp = encodeRle(bitmap);
                totalLength += temp.length;
                bytesList.add(temp);
            }
        }
        if (totalLength == 0) {
            return null;
        }
        int destPos = 0;
        byte[] transBytes = new byte[totalLength];
        for(byte[] bytes : bytesList) {
            int length = bytes.length;
            System.arraycopy(bytes, 0, transBytes, destPos, length);
            destPos += length;
        }
        return transBytes;
    }

    /**
     * 0x08 0x21 + 每行字节数(2字节) + 颜色(2字节) 次数(1字节) … …
     */
    public final byte[] encodeRle(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        boolean compress = width >= 30;
        // pinBytes keeps every pixel in row order for the raw fallback; datas and counts hold the
        // run records, and widthCounts holds the record bytes for each row.
        List<Integer> pinBytes = new ArrayList<>();
        List<Integer> datas = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        List<Integer> widthCounts = new ArrayList<>();
        int color, currentColor;
        int widthBytes, currentBytes;
        for (int y = 0; y < height; y++) {
            //首个像素
            currentBytes = 0;
            currentColor = ColorUtils.toRgb565(bitmap.getPixel(0, y));
            pinBytes.add(currentColor);
            int count = 1;
            //遍历剩下的宽度
            for (int x = 1; x < width; x++) {
                color = ColorUtils.toRgb565(bitmap.getPixel(x, y));
                pinBytes.add(color);
                if (color == currentColor) {
                    // Runs are capped at 255 so the count fits in one byte: 300 equal pixels
                    // become runs of 255 and 45, and the 256th pixel starts the new run.
                    if (255 < ++count) {
                        count = 255;
                        currentBytes += 3;
                        datas.add(currentColor);
                        counts.add(count);
                        count = 1;
                    }
                } else {
                    //保存之前的颜色
                    currentBytes += 3;
                    datas.add(currentColor);
                    counts.add(count);
                    currentColor = color;
                    count = 1;
                }
                // Flushes the pending run at the last column; with a width of 1 this never runs,
                // so that row gets no records.
                if (x == width - 1) {
                    //已经是最后一个宽度了，保存当前颜色
                    currentBytes += 3;
                    datas.add(currentColor);
                    counts.add(count);
                }
            }
            widthBytes = currentBytes;
            widthCounts.add(widthBytes);
        }

        byte[] transBytes;
        int pos = 0;
        // Compressed size is the 2-byte marker, plus 2 bytes per row for that row's record length,
        // plus the records themselves.
        int totalLength = 2 + 2 * height;
        for (int wc : widthCounts) {
            //如果长度超过65535，不压缩
            totalLength += wc;
            if (0xffff < totalLength) {
                compress = false;
                break;
            }
        }
        Logger.debug("totalLength: " + totalLength);
        // Raw output is also chosen when coding saves nothing: a 40x2 bitmap of one color needs 2
        // + 4 + 6 = 12 bytes against 160 raw, so it is compressed.
        if (!compress || totalLength >= width * height * 2) {
            compress = false;
            // Raw output has no marker and no row lengths, only two bytes per pixel.
            totalLength = pinBytes.size() * 2;
        }

        if(!compress) {
            //未压缩
            transBytes = new byte[totalLength];
            for (int color565 : pinBytes) {
                byte[] bytes = ByteUtils.shortToBytes(color565);
                transBytes[pos * 2] = bytes[0];
                transBytes[pos * 2 + 1] = bytes[1];
                pos++;
            }
        }else{
            //压缩
            transBytes = new byte[totalLength];
            transBytes[0] = (byte) 0x08;
            transBytes[1] = 0x21;
            pos = 2;
            for (int index = 0; index < widthCounts.size(); index++) {
                byte[] bytes = ByteUtils.shortToBytes(widthCounts.get(index));
                transBytes[pos + 2 * index] = bytes[0];
                transBytes[pos + 2 * index + 1] = bytes[1];
            }
            // Records start after the per-row lengths and take 3 bytes each: the color's two
            // bytes, then the run count.
            pos = 2 + 2 * height;
            for (int index = 0; index < datas.size(); index++) {
                byte[] bytes = ByteUtils.shortToBytes(datas.get(index));
                transBytes[pos + 3 * index] = bytes[0];
                transBytes[pos + 3 * index + 1] = bytes[1];
                int count = counts.get(index);
                // Counts up to 255 are stored through the cast as one unsigned byte.
                transBytes[pos + 3 * index + 2] = (byte) count;
            }
        }
        return transBytes;
    }

}
