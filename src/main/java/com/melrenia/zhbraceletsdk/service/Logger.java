/*
 * Sends SDK log lines to Logcat when debugEnabled is true, and to ZhBraceletService.logListener
 * whenever one is set, whatever debugEnabled is. It also formats byte arrays as uppercase hex text
 * for logging.
 */
package com.melrenia.zhbraceletsdk.service;

import android.util.Log;

public class Logger {
    /**
     * When set, log lines also go to Logcat
     */
    public static boolean debugEnabled;

    public static void logInfo(String tag, String message) {
        if (debugEnabled) {
            Log.i(tag, message);
        }
        // The static listener is copied to a local once, so the null check and the call use the
        // same object even if the field changes meanwhile.
        app.bracelet.callback.Logger listener = ZhBraceletService.logListener;
        if (listener != null) {
            listener.i(tag, message);
        }
    }

    public static void logMessage(String tag, String message) {
        if (debugEnabled) {
            Log.i(tag, message);
        }
        app.bracelet.callback.Logger listener = ZhBraceletService.logListener;
        if (listener != null) {
            listener.i(tag, message);
        }
    }

    public static void logInfoAlt(String tag, String message) {
        logMessage(tag, message);
    }

    public static void logDebug(String tag, String message) {
        logMessage(tag, message);
    }

    public static void logWarn(String tag, String message) {
        if (debugEnabled) {
            Log.w(tag, message);
        }
        app.bracelet.callback.Logger listener = ZhBraceletService.logListener;
        if (listener != null) {
            listener.w(tag, message);
        }
    }

    /**
     * Masks each byte with 0xFF to read it as 0..255, pads it to two digits and adds a dash after
     * every byte, the last one included: {0x0A, 0xFF} gives "0A-FF-", and an empty array gives "".
     */
    public static String bytesToHexDashed(byte[] data) {
        String hex = "";
        for (byte datum : data) {
            String hv = Integer.toHexString(datum & 0xFF);
            if (hv.length() == 1) {
                hv = "0" + hv;
            }
            hv = hv.toUpperCase() + "-";
            hex += hv;
        }
        return hex;
    }

    public static String bytesToHexSpaced(byte[] bytes) {
        return bytesToHex(bytes);
    }

    /**
     * Each byte becomes two uppercase hex digits plus a space: {0x0A, 0xFF} gives "0A FF ", with a
     * trailing space.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length);
        if (bytes.length > 0) {
            for (byte cc : bytes) {
                text.append(String.format("%02X ", cc));
            }
        }

        return text.toString();
    }
}
