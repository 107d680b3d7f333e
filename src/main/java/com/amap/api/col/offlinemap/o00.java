/*
 * Base for a request whose reply is turned into JSON and then parsed into a result of type V.
 * Subclasses supply the request code (OooO0O0), the parameters (OooO0Oo), how to pull JSON from
 * the reply (OooO0OO) and how to parse it (OooO00o). OooO0o runs these steps in that order with
 * retries, and OooO0o0 runs it only when input data is set.
 */
package com.amap.api.col.offlinemap;

import android.content.Context;

import com.amap.api.maps.AMapException;

import java.util.Map;

import org.json.JSONObject;

public abstract class o00<T, V> {
    public Context OooO0OO;
    public T OooO00o;
    /**
     * Attempt limit, 3 unless a subclass changes it.
     */
    public int OooO0O0;

    public o00(Context context, T data) {
        this.OooO0O0 = 3;
        this.OooO0OO = context;
        this.OooO00o = data;
    }

    public abstract V OooO00o(JSONObject json);

    public abstract String OooO0O0();

    public abstract JSONObject OooO0OO(oO0OoOO0.OooO0OO_2 response);

    public abstract Map<String, String> OooO0Oo();

    // Tries the request up to OooO0O0 times; after the last failure the response's error, if any, is thrown.
    public final V OooO0o() throws AMapException {
        oO0OoOO0.OooO0OO_2 response = null;
        V result = null;
        int attempt = 0;
        while (attempt < this.OooO0O0) {
            try {
                response = oO0OoOO0.OooO0O0(this.OooO0OO, o0OO000.o0O0O00(), OooO0O0(), OooO0Oo());
                result = OooO00o(OooO0OO(response));
                // Jumping to the limit ends the loop after the first success.
                attempt = this.OooO0O0;
            } catch (Throwable e) {
                oO0.OooOOo(e, "AbstractProtocalHandler", "getDataMayThrow AMapException");
                e.printStackTrace();
                // response keeps the value from the latest call that returned, so a parse failure
                // after a good fetch still has that reply's error to throw.
                attempt++;
                if (attempt >= this.OooO0O0) {
                    if (response != null && response.OooO00o != null) {
                        throw new AMapException(response.OooO00o);
                    }
                    result = null;
                }
            }
        }
        return result;
    }

    /**
     * Returns null without sending any request when no input data was given.
     */
    public final V OooO0o0() throws AMapException {
        if (this.OooO00o != null) {
            return OooO0o();
        }
        return null;
    }
}
