/*
 * Static helpers for the upgrade code: binary search over a sorted int array, turning a packed
 * version number into dotted text, printing bytes as colon-separated hex, and checking or naming
 * asset files by path. Each works only on its arguments and logs through Logger.
 */
package app.ota.gatt;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import logging.Logger;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

public class DfuUtils {

    /**
     * Expects a sorted ascending; returns the index of a match (any one when values repeat) or
     * ~insertion point, e.g. {1,3,5} with 4 ends at l=2 and returns ~2 = -3. Null or empty gives
     * -1, the same as insertion point 0.
     */
    public static int binarySearch(final int[] a, final int x) {
        if(a == null || a.length <= 0) {
            return -1;
        }
        int l = 0, h = a.length - 1;

        while (l <= h) {
            // The unsigned shift keeps the midpoint correct even if l + h overflows int.
            int m = (l + h) >>> 1;
            int midVal = a[m];

            if (midVal < x)
                l = m + 1;
            else if (midVal > x)
                h = m - 1;
            else
                return m; // key found
        }
        return ~l; // key not found.
    }

    // Formats a packed version number according to the given format
    public static String formatVersion(int otaVersion, int packedVersion, int format) {
        // A non-positive otaVersion or an unknown format yields the plain decimal of
        // packedVersion.
        String version;
        if (format ==1) {
            if (otaVersion>0) {
                version = String.format(Locale.US, "%d.%d.%d.%d", (packedVersion & 0xff), (packedVersion >> 8 & 0xff), (packedVersion >> 16 & 0xff), (packedVersion >> 24 & 0xff));
            } else {
                version = String.valueOf(packedVersion);
            }
        }else if (format ==2) {
            if (otaVersion > 0) {
                version = String.format(Locale.US, "%d.%d.%d.%d",
                        (packedVersion >> 24 & 0xff),
                        (packedVersion >> 16 &0xff),
                        (packedVersion >> 8 &0xff),
                        (packedVersion &0xff));
            } else {
                version = String.valueOf(packedVersion);
            }
        } else if (format ==3) {
            if (otaVersion > 0) {
                // Fields are 4, 8, 15 and 5 bits wide from the low end: 0x08001012 gives 2.1.1.1.
                version = String.format(Locale.US, "%d.%d.%d.%d",
                        (packedVersion & 0xf),
                        (packedVersion >> 4 &0xff),
                        (packedVersion >> 12 &0x7fff),
                        (packedVersion >> 27 &0x1f));
            } else {
                version = String.valueOf(packedVersion);
            }
        } else if (format ==5) {
            if (otaVersion > 0) {
                // Fields are 4, 8, 9 and 11 bits wide from the low end; when otaVersion is not
                // positive this branch returns early and skips the log line.
                version = String.format(Locale.US, "%d.%d.%d.%d",
                        (packedVersion & 0xf),
                        (packedVersion >> (4) &0xff),
                        (packedVersion >> (4+8) &0x1ff),
                        (packedVersion >> (4+8+9) &0x7ff));
            } else {
                return String.valueOf(packedVersion);
            }
        } else if (format ==6) {
            if (otaVersion > 0) {
                // Only the low 16 bits are used, printed after two fixed zeros: 0x0102 gives
                // 0.0.1.2.
                version = String.format(Locale.US, "%d.%d.%d.%d",
                        0,
                        0,
                        (packedVersion >> 8 & 0xff),
                        (packedVersion &0xff));
            } else {
                version = String.valueOf(packedVersion);
            }
        } else {
            version = String.valueOf(packedVersion);
        }

        Logger.info(String.format(Locale.US, "otaVersion=%d, version1=%08X, format=%d %s", otaVersion, packedVersion, format, version));
        return version;
    }

    /**
     * ByteからStringに変換します
     *
     * @param bytes byte配列
     * @return String If the length is 0, null is returned.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0, length = bytes.length; i < length; ++i) {
            // Masking with 0xFF stops sign extension of negative bytes, and values up to 0x0F get
            // a leading zero, so {0x0A, 0xFF} gives "0A:FF".
            String temp = (bytes[i] & 0xFF) <= 0x0F ? "0" + Integer.toHexString(bytes[i] & 0xFF).toUpperCase() : Integer.toHexString(bytes[i] & 0xFF).toUpperCase();
            stringBuilder.append(temp);

            if (i < length - 1) {
                stringBuilder.append(":");
            }
        }
        return stringBuilder.toString();
    }

    public static boolean assetExists(Context context, String audiofile) {
        // 通过绝对路径获取Asset中文件
        AssetManager assetManager = context.getResources().getAssets();
        if(assetManager == null) {
            return false;
        }

        if(TextUtils.isEmpty(audiofile)) {
            return false;
        }

        // The path splits at its last slash: "fw/a.bin" looks for a.bin in fw, while "a.bin" and
        // "/a.bin" look in the asset root.
        String parent = "";
        String child = audiofile;
        int idx = audiofile.lastIndexOf("/");
        if(idx != -1) {
            if(idx != 0) {
                parent = audiofile.substring(0, idx);
            }
            child = audiofile.substring(idx + 1);
        }

        // 读取制定Asset文件路径中的所有文件名称，并缓存到数组中
        try {
            // assetManager.list("")从Asset的根目录开始遍历，返回String[]
            String[] temp = assetManager.list(parent);
            if(temp == null || temp.length <= 0) {
                Logger.debug(String.format("no asset file found: <%s>/<%s>", parent, child));
                return false;
            }

            for (String s : Arrays.asList(temp)) {
                if(child.equals(s)) {
                    Logger.info("\t =" + s);
                    return true;
                } else {
                    Logger.info("\t =" + s);
                }
            }
            Logger.debug(String.format("not find asset file: <%s>/<%s>", parent, child));
        } catch (IOException e) { // 可能会抛出异常
            e.printStackTrace();
        }

        return false;
    }

    public static String getFileName(String audiofile) {
        // Returns the text after the last slash, e.g. "fw/a.bin" gives "a.bin" and "fw/" gives "";
        // a name without a slash comes back unchanged, and null throws.
        String result = audiofile;
        int idx = audiofile.lastIndexOf("/");
        if(idx != -1) {
            String parent = "";
            if(idx != 0) {
                parent = audiofile.substring(0, idx + 1);
            }
            result = audiofile.substring(idx + 1);
        }

        return result;
    }

}
