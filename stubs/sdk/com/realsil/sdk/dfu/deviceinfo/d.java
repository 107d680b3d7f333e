// Stand-in for the Realtek DFU SDK's obfuscated target info (deviceinfo.d): how far the update of the
// device has come.
package com.realsil.sdk.dfu.deviceinfo;

public class d {
    /** Percent of the update sent. */
    public int progress;

    public int OooOOOo() {
        return progress;
    }
}
