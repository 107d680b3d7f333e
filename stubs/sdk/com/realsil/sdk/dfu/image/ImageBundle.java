// Stand-in for the Realtek DFU SDK's image bundle (imported as bundle.ImageBundle / image.ImageBundle):
// the images a decoder took from a firmware file.
package com.realsil.sdk.dfu.image;

import java.util.ArrayList;
import java.util.List;

import firmware.FirmwareBin;
import firmware.MpHeaderInputStream;

public class ImageBundle {
    /** Image streams in the order they are sent. */
    public List<MpHeaderInputStream> images = new ArrayList<>();
    /** True when the file was a merged pack of bins (see ImageFile). */
    public boolean useBins;
    public List<FirmwareBin> bins = new ArrayList<>();
    /** The single image of a file that is not a merged pack. */
    public List<MpHeaderInputStream> mpHeaders = new ArrayList<>();
    /** The images whose streams opened and may be sent. */
    public List<MpHeaderInputStream> supportBinInputStreams = images;
}
