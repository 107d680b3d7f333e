/*
 * Holds a bitmap in two forms, as runs of RGB565 colors with their lengths and as every pixel's
 * RGB565 value, together with the bitmap's dimensions. toBytes serializes it using the run
 * encoding when that is no larger than the raw pixel size. Otherwise, or when there are no runs,
 * it uses two bytes per pixel.
 */
package app.printer.image;

import java.util.List;

import app.util.ByteUtils;

public class EncodedBitmap {
    public List<Integer> runColors;
    public List<Integer> runLengths;
    public List<Integer> pixels;
    public int width;
    public int height;

    public EncodedBitmap(List<Integer> runColors, List<Integer> runLengths, List<Integer> pixels) {
        this.runColors = runColors;
        this.runLengths = runLengths;
        this.pixels = pixels;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    // 获取缓冲区大小
    public final int getBufferSize() {
        // The raw pixel size is two bytes per RGB565 pixel, so a 10x10 image gives 200. A zero or
        // negative product falls back to 115200.
        int size = getHeight() * getWidth() * 2;
        if (size <= 0) {
            size = 115200;
        }
        return size;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public final byte[] encodeRuns() {
        if (runColors == null || runColors.isEmpty()) {
            return null;
        }
        // 固定头部两个字节
        byte[] encode = new byte[runColors.size() * 3 + 2];
        encode[0] = 8;
        encode[1] = 33;
        // Each run takes three bytes after the header: the color's high byte, its low byte, and
        // its length. A color of 0x1234 with length 10 becomes 12 34 0A. A length of 255 is stored
        // as byte -1.
        for (int i = 0; i < runColors.size(); ++i) {
            byte[] colorInBytes = ByteUtils.shortToBytes(runColors.get(i));
            encode[i * 3 + 2] = colorInBytes[0];
            encode[i * 3 + 3] = colorInBytes[1];
            encode[i * 3 + 4] = (byte) runLengths.get(i).intValue();
        }
        return encode;
    }

    public final byte[] encodePixels() {
        byte[] encode = new byte[pixels.size() * 2];
        for (int i = 0; i < pixels.size(); ++i) {
            // Each pixel becomes its high byte followed by its low byte.
            byte[] colorInBytes = ByteUtils.shortToBytes(pixels.get(i).intValue());
            encode[i * 2] = colorInBytes[0];
            encode[i * 2 + 1] = colorInBytes[1];
        }
        return encode;
    }

    public int getWidth() {
        return width;
    }

    public byte[] toBytes() {
        byte[] bytes = encodeRuns();
        if (bytes == null) {
            bytes = encodePixels();
        } else {
            // The run output, header included, must not exceed the raw size. For a 10x10 image, 70
            // runs give 70*3+2 = 212 bytes, which is more than 200, so the raw pixels are sent
            // instead.
            if (getBufferSize() < bytes.length) {
                bytes = encodePixels();
            }
        }
        return bytes;
    }
}
