/*
 * Converts an Android bitmap into RGB565 values, reading rows top to bottom and pixels left to
 * right. It always keeps the full list of pixels. When light encoding is on, it also builds
 * parallel lists of run colors and run lengths. The result goes into an EncodedBitmap, which later
 * chooses between the run data and the raw pixels.
 */
package app.printer.image;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import app.util.ColorUtils;

public class BitmapEncoder {
    private BitmapEncoder() {

    }

    // 位图编码
    public static EncodedBitmap encode(Bitmap bmp, boolean isLightEncodeEnabled) {
        int height = bmp.getHeight();
        int width = bmp.getWidth();
        List<Integer> runColors = new ArrayList<>();
        List<Integer> runLengths = new ArrayList<>();
        List<Integer> pixels = new ArrayList<>();
        int currentColor = -1;
        int runLength = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int newColor = ColorUtils.toRgb565(bmp.getPixel(x, y));
                pixels.add(newColor);
                // The first pixel only starts the first run, so the checks below always compare a
                // pixel against a run that already holds at least one pixel.
                if (x == 0 && y == 0) {
                    currentColor = newColor;
                    runLength++;
                } else if(isLightEncodeEnabled) {
                    // A run is closed when the color changes, or when it reaches 255 pixels,
                    // because each run length is stored as a single byte. For example, 300
                    // identical pixels become runs of 255 and 45.
                    if (newColor != currentColor || runLength == 255) {
                        runColors.add(currentColor);
                        runLengths.add(runLength);
                        runLength = 0;
                    }
                    currentColor = newColor;
                    runLength++;
                    // The last run is flushed only here, when the bottom-right pixel is reached.
                    if (x == width - 1 && y == height - 1) {
                        runColors.add(currentColor);
                        runLengths.add(runLength);
                    }
                }
            }
        }
        EncodedBitmap encodedBitmap = new EncodedBitmap(runColors, runLengths, pixels);
        encodedBitmap.setWidth(width);
        encodedBitmap.setHeight(height);
        return encodedBitmap;
    }
}
