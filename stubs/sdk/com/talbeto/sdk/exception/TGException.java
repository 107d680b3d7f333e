// Stand-in for the TG watch SDK's TGException: a command or link failure with a code.
package com.talbeto.sdk.exception;

public class TGException extends Exception {
    private final int code;

    public TGException(int code, String message) {
        super(message);
        this.code = code;
    }

    public TGException(String message) {
        this(-1, message);
    }

    /** The watch refused the OTA file size with this status. */
    public static TGException otaSetTotalError(int status) {
        return new TGException(status, "OTA set total failed, status " + status);
    }

    public int getCode() {
        return code;
    }
}
