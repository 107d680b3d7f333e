// Stand-in for the Realtek DFU SDK's obfuscated OtaDeviceInfo (deviceinfo.g): what the device reported
// about itself, as far as the image readers and the compatibility check read it.
package com.realsil.sdk.dfu.deviceinfo;

public class g {
    /** Protocol type (ImageFactory picks the decoder by it). */
    public int OoooO;
    /** IC type of the device. */
    public int Ooooo00;
    /** Bank the update goes to (0 single bank, 1 or 2 for dual bank). */
    public int o000OOo;

    public g(int protocolType) {
        this.OoooO = protocolType;
    }
}
