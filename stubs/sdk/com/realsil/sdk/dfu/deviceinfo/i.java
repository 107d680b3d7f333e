// Stand-in for the Realtek DFU SDK's obfuscated progress info (deviceinfo.i): bytes of the images sent
// and in all.
package com.realsil.sdk.dfu.deviceinfo;

public class i {
    public int sentBytes;
    public int totalBytes;
}
