/*
 * Converts Android bitmaps to RGB565 pixel bytes and provides small image and byte helpers.
 * bitmapToRgb reads pixels row by row into RGB triples and hands them to toRgb565Array, which
 * packs each triple with encodeRgb565 or encodeRgb565Swapped depending on swapBytes. The other
 * methods scale, composite or crop bitmaps, or read big-endian integers from byte ranges.
 */
package app.image.codec;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

public class BitmapUtils {
    // Packs 8-bit RGB into RGB565, low byte first.
    public static byte[] encodeRgb565(byte red, byte green, byte blue) {
        // The & 31 and & 63 masks strip sign extension from the signed bytes, so 255 passed as -1
        // still gives 31 or 63. Pure green (0, 255, 0) gives greenBits 63 and the pair {0xE0,
        // 0x07}.
        byte greenBits = (byte) ((green >> 2) & 63);
        return new byte[]{(byte) ((((byte) ((greenBits << 5) & 224)) | ((byte) ((blue >> 3) & 31))) & 255), (byte) (((((byte) ((red >> 3) & 31)) << 3) & 248) | ((greenBits >> 3) & 31))};
    }

    // Big-endian conversion of up to four bytes; other lengths give 0.
    public static int bytesToInt(byte[] bytes) {
        if (bytes.length == 1) {
            return (bytes[0] & 255) | 0;
        }
        if (bytes.length == 2) {
            return ((bytes[0] & 255) << 8) | (bytes[1] & 255);
        }
        if (bytes.length != 3) {
            if (bytes.length != 4) {
                return 0;
            }
            // With four bytes the top bit becomes the int's sign bit, so {0x80, 0, 0, 0} gives a
            // negative value. An empty array also returns 0.
            return ((bytes[0] & 255) << 24) | ((bytes[1] & 255) << 16) | ((bytes[2] & 255) << 8) | (bytes[3] & 255);
        }
        return ((bytes[0] & 255) << 16) | ((bytes[1] & 255) << 8) | (bytes[2] & 255);
    }

    /**
     * The range must lie inside bytes, because copyRange throws when offset plus length runs past
     * the end.
     */
    public static int bytesToIntRange(byte[] bytes, int offset, int length) {
        return bytesToInt(copyRange(bytes, offset, length));
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float targetWidth = newWidth;
        float sourceWidth = width;
        float targetHeight = newHeight;
        float sourceHeight = height;
        // The scale factors are computed in float, so shrinking 200 pixels to 100 gives 0.5 rather
        // than integer 0. createBitmap then applies them with filtering.
        matrix.postScale(targetWidth / sourceWidth, targetHeight / sourceHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static Bitmap overlayBitmap(Bitmap background, Bitmap overlay, int left, int top) {
        if (background == null) {
            return null;
        }
        // The result always has the background's size, so any part of the overlay past its edges
        // is clipped.
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0.0f, 0.0f, null);
        canvas.drawBitmap(overlay, left, top, null);
        canvas.save();
        canvas.restore();
        return result;
    }

    // Packs 8-bit RGB into RGB565, high byte first.
    public static byte[] encodeRgb565Swapped(byte red, byte green, byte blue) {
        byte greenBits = (byte) ((green >> 2) & 63);
        return new byte[]{(byte) (((((byte) ((red >> 3) & 31)) << 3) & 248) | ((greenBits >> 3) & 31)), (byte) ((((byte) ((greenBits << 5) & 224)) | ((byte) ((blue >> 3) & 31))) & 255)};
    }

    // Builds a single-colour overlay from per-pixel alpha values, draws it onto the background and crops that area.
    public static Bitmap drawPixelsOverlay(Bitmap background, byte[] alphas, int red, int green, int blue, int pixelWidth, int pixelHeight, int left, int top) {
        // alphas is read row by row and needs at least pixelWidth times pixelHeight entries. The &
        // 255 turns each signed byte into an alpha from 0 to 255.
        Bitmap overlay = Bitmap.createBitmap(pixelWidth, pixelHeight, Bitmap.Config.ARGB_8888);
        int index = 0;
        for (int y = 0; y < pixelHeight; y++) {
            for (int x = 0; x < pixelWidth; x++) {
                overlay.setPixel(x, y, Color.argb(alphas[index] & 255, red, green, blue));
                index++;
            }
        }
        if (background == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0.0f, 0.0f, null);
        canvas.drawBitmap(overlay, left, top, null);
        canvas.save();
        canvas.restore();
        int width = result.getWidth();
        int height = result.getHeight();
        // The crop width is pixelWidth when the result's width and height both reach pixelWidth,
        // and otherwise the smaller dimension. For a 100x50 background, pixelWidth 40 keeps 40 and
        // pixelWidth 60 gives 50. The height is always pixelHeight, and the region must fit inside
        // the result or createBitmap throws.
        return Bitmap.createBitmap(result, left, top, width >= pixelWidth && height >= pixelWidth ? pixelWidth : width > height ? height : width, pixelHeight, (Matrix) null, false);
    }

    public static byte[] bitmapToRgb(boolean swapBytes, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Stores three bytes per pixel and drops alpha, so a 2x2 bitmap fills 12 bytes and yields
        // 8 after packing.
        byte[] rgb = new byte[(width * height) * 3];
        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                int greenIndex = index + 1;
                rgb[index] = (byte) red;
                index = greenIndex + 1;
                rgb[greenIndex] = (byte) green;
                int nextIndex = index + 1;
                rgb[index] = (byte) blue;
                index = nextIndex;
            }
        }
        return toRgb565Array(swapBytes, rgb);
    }

    public static byte[] toRgb565Array(boolean swapBytes, byte[] rgb) {
        byte[] output = new byte[(rgb.length / 3) * 2];
        int outIndex = 0;
        // The length of rgb must be a multiple of three, because each step reads a full triple and
        // writes two bytes.
        for (int inIndex = 0; inIndex < rgb.length; inIndex += 3) {
            byte[] encoded = !swapBytes ? encodeRgb565(rgb[inIndex], rgb[inIndex + 1], rgb[inIndex + 2]) : encodeRgb565Swapped(rgb[inIndex], rgb[inIndex + 1], rgb[inIndex + 2]);
            int nextIndex = outIndex + 1;
            output[outIndex] = encoded[0];
            outIndex = nextIndex + 1;
            output[nextIndex] = encoded[1];
        }
        return output;
    }

    public static byte[] copyRange(byte[] source, int offset, int length) {
        // A negative length throws here, and the returned array is a new copy.
        byte[] result = new byte[length];
        System.arraycopy(source, offset, result, 0, length);
        return result;
    }
}
