// Stands for the TG SDK core's reply of a setting command: status code and optional data.
package com.talbeto.sdk.internal;

public final class Result2 {
    public final int code;
    public final Object data;

    public Result2(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
