// Stand-in for the Realtek DFU SDK's decoder of IC type 17 files: loads them through BinReader.
package com.realsil.sdk.dfu.image;

import com.realsil.sdk.dfu.b;

import firmware.FileParams;

public class Decoder17 {
    public static ImageBundle loadFromFile(FileParams params) throws b {
        return BinReader.load(params, false);
    }

    public static ImageBundle loadFromAssets(FileParams params) throws b {
        return BinReader.load(params, true);
    }
}
