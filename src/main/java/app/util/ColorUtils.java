/*
 * Packs an ARGB color into 16-bit RGB565 by keeping the top 5, 6 and 5 bits of red, green and
 * blue. Alpha is dropped, so white becomes 31<<11 + 63<<5 + 31 = 65535.
 */
package app.util;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public class ColorUtils {
    private ColorUtils() {

    }

    public static int toRgb565(@ColorInt int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int rgb565 = (downscale(red, 5) << 11) +
                (downscale(green, 6) << 5) +
                downscale(blue, 5);
        if (rgb565 == 2081) {
            rgb565++; // 若颜色等于2081就加1
        }
        return rgb565;
    }

    // num是颜色值，bits表示压缩位数，返回压缩后的数值
    public static int downscale(int num, int bits) {
        // Keeps the top bits of an 8-bit channel, so 255 with 5 bits gives 31 and with 6 bits
        // gives 63.
        return ((num >> (8 - bits)) & 0xff);
    }
}
