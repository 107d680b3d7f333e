// Stand-in for the Realtek DFU SDK's obfuscated DfuException (com.realsil.sdk.dfu.b): an error with a code
// and the kind of error it is.
package com.realsil.sdk.dfu;

public class b extends Exception {
    /** Kind of an error of the link (a(int)): 0 link lost, 1 service discovery failed, 5 OTA service unusable. */
    public static final int TYPE_LINK = 1;
    /** Kind of an error of the update itself (image, transfer), the kind the engine reports its own errors as. */
    public static final int TYPE_DFU = 0x10000;

    private final int code;
    private final int type;

    public b(String message, int code) {
        this(message, code, TYPE_DFU);
    }

    private b(String message, int code, int type) {
        super(message);
        this.code = code;
        this.type = type;
    }

    /** An error of the link with the device. */
    public static b a(int code) {
        return new b("link error " + code, code, TYPE_LINK);
    }

    /** The error code. */
    public int a() {
        return code;
    }

    /** The kind of error: TYPE_LINK or TYPE_DFU. */
    public int b() {
        return type;
    }

    /** The error code, as the engine reports it to its callback. */
    public int c() {
        return code;
    }
}
