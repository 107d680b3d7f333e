/*
 * Decides whether a firmware image bundle may be sent to a device, returning 0 when it may and a
 * nonzero code when it may not. The one static method reads two fields of the device object,
 * Ooooo00 and o000OOo, and then walks either the bundle's FirmwareBin list or its
 * MpHeaderInputStream list for entries whose bin id is 2048. A null device or a null bundle is
 * accepted with 0.
 */
package firmware;

import com.realsil.sdk.dfu.deviceinfo.g;

import java.util.List;

import com.realsil.sdk.dfu.image.ImageBundle;

public class CompatibilityChecker {

    /**
     * Returns 0 if the images fit the device, otherwise an error code.
     */
    public static int checkCompatibility(g device, ImageBundle imageBundle) {
        if (device != null && imageBundle != null) {
            int icType = device.Ooooo00;
            // Ooooo00 values of 3 or less pass without the images being looked at.
            if (icType <= 3) {
                return 0;
            }
            // only ic types 5 and 9 are checked
            if (icType != 5 && icType != 9) {
                return 0;
            }

            // Bin-based bundles are judged by which kinds of 2048 bin they hold together with
            // o000OOo; a null or empty bin list returns 17 instead.
            if (imageBundle.useBins) {
                List<FirmwareBin> binsList = imageBundle.bins;
                if (binsList != null && binsList.size() > 0) {
                    boolean hasIc1800PatchImage = false;
                    boolean hasIc1862PatchImage = false;
                    for (FirmwareBin firmwareBin : binsList) {
                        if (firmwareBin.binId == 2048) {
                            // A 2048 bin with bitNumber below 16 sets the first flag and any other
                            // 2048 bin sets the second. A bundle can set both, for example with
                            // bitNumbers 3 and 20, and then o000OOo values 1 and 2 both return 0.
                            if (firmwareBin.bitNumber < 16) {
                                hasIc1800PatchImage = true;
                                continue;
                            }
                            hasIc1862PatchImage = true;
                        }
                    }

                    int updateBankIndicator = device.o000OOo;
                    if (updateBankIndicator == 2) {
                        if (hasIc1862PatchImage) {
                            return 0;
                        }
                        if (hasIc1800PatchImage) {
                            return 18;
                        }
                        return 34;
                    }
                    if (updateBankIndicator == 1) {
                        if (hasIc1800PatchImage) {
                            return 0;
                        }
                        if (hasIc1862PatchImage) {
                            return 18;
                        }
                        return 34;
                    }
                    // Any other o000OOo value passes only when the bundle holds no 2048 bin at
                    // all.
                    if (!hasIc1800PatchImage && !hasIc1862PatchImage) {
                        return 0;
                    }
                    return 33;
                }
                return 17;
            }

            // Header-based bundles need o000OOo to be 0, and then fail with 33 only if a header
            // reports bin id 2048; a null or empty header list falls through to 0.
            if (device.o000OOo != 0) {
                return 48;
            }
            List<MpHeaderInputStream> binsList = imageBundle.mpHeaders;
            if (binsList != null && binsList.size() > 0) {
                for (MpHeaderInputStream firmwareBin : binsList) {
                    if (firmwareBin.getBinId() == 2048) {
                        return 33;
                    }
                }
            }
        }

        return 0;
    }
}
