// Stand-in for the Realtek DFU SDK's decoder of other IC types: loads files through BinReader.
package com.realsil.sdk.dfu.image;

import com.realsil.sdk.dfu.b;

import firmware.FileParams;

public class DefaultDecoder {
    public static ImageBundle loadFromStorage(FileParams params) throws b {
        return BinReader.load(params, false);
    }

    public static ImageBundle loadFromAssets(FileParams params) throws b {
        return BinReader.load(params, true);
    }
}
