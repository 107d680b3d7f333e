/*
 * Builds an adcode filter that doubles quotes: a'b gives mAdcode='a''b', and null gives
 * mAdcode='null'.
 */
package com.amap.api.col.offlinemap;

@oO0O00oO(a = "update_item_download_info")
public class o0000OO0 {
    public o0000OO0(String adcode, long size, int state, long start, long end) {
    }

    public o0000OO0() {
    }

    public static String OooO00o(String adcode) {
        return "mAdcode='" + String.valueOf(adcode).replace("'", "''") + "'";
    }
}
