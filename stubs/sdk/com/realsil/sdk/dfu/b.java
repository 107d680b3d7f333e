// Stand-in for the Realtek DFU SDK's obfuscated DfuException (com.realsil.sdk.dfu.b): an error with a code.
package com.realsil.sdk.dfu;

public class b extends Exception {
    private final int code;

    public b(String message, int code) {
        super(message);
        this.code = code;
    }

    /** The error code. */
    public int a() {
        return code;
    }
}
