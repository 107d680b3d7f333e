/*
 * Picks the decoder that loads an ImageBundle from the given FileParams and returns the bundle, or
 * returns null when param is null. The choice uses ic, taken from the OoooO field of the
 * getProtocolType() result, or 0 when that result is null. Values 16 and 17 each have their own
 * decoder, and any other value goes to DefaultDecoder.
 */
package app.dfu.image;

import logging.Logger;

import com.realsil.sdk.dfu.b;
import com.realsil.sdk.dfu.deviceinfo.g;

import java.util.List;

import com.realsil.sdk.dfu.image.ImageBundle;
import com.realsil.sdk.dfu.image.BinReader;
import com.realsil.sdk.dfu.image.Decoder16;
import com.realsil.sdk.dfu.image.Decoder17;
import com.realsil.sdk.dfu.image.DefaultDecoder;
import firmware.FileParams;
import firmware.MpHeaderInputStream;

public class ImageFactory extends BinReader {
    public static ImageBundle create(FileParams param)
            throws b {
        ImageBundle imageBundle = null;
        if (param == null) {
            return imageBundle;
        }
        Logger.debug(param.toString());
        g info = param.getProtocolType();
        int ic = 0;
        if (info != null) {
            ic = info.OoooO;
        }
        // File location 1 loads through the loadFromAssets methods; any other value loads from a
        // file or storage path.
        if (param.getFileLocation() == 1) {
            if (ic == 16) {
                imageBundle = Decoder16.loadFromAssets(param);
            } else if (ic == 17) {
                imageBundle = Decoder17.loadFromAssets(param);
            } else {
                imageBundle = DefaultDecoder.loadFromAssets(param);
            }
        } else {
            if (ic == 16) {
                imageBundle = Decoder16.loadFromFile(param);
            } else if (ic == 17) {
                imageBundle = Decoder17.loadFromFile(param);
            } else {
                imageBundle = DefaultDecoder.loadFromStorage(param);
            }
        }

        return imageBundle;
    }

    /**
     * Returns the bundle's images list, or null when create returns null.
     */
    public static List<MpHeaderInputStream> createList(FileParams param)
            throws b {
        ImageBundle imageBundle = create(param);
        if (imageBundle != null) {
            return imageBundle.images;
        }
        return null;
    }
}
