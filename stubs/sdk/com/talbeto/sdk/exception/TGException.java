// Stand-in for the TG watch SDK's TGException: a command or link failure with a code and, for code
// 60000 (a dial transfer step), the step's reason.
package com.talbeto.sdk.exception;

public class TGException extends Exception {
    private final int code;
    private final int reason;

    public TGException(int code, int reason, String message) {
        super(message);
        this.code = code;
        this.reason = reason;
    }

    public TGException(int code, String message) {
        this(code, 0, message);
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

    public int getReason() {
        return reason;
    }
}
