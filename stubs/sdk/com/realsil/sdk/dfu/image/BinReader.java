// Stand-in for the Realtek DFU SDK's bin reader (imported as decoder.BinReader / reader.BinReader):
// opens one image of a firmware file with the tree's header readers and loads a whole file into an
// ImageBundle through the tree's ImageFile and FirmwareBin.
package com.realsil.sdk.dfu.image;

import android.content.Context;

import com.realsil.sdk.dfu.b;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.dfu.image.BinHeader;
import app.dfu.image.FlashHeader;
import app.dfu.image.ImageFile;
import app.dfu.image.SecureHeader;
import firmware.FileParams;
import firmware.FirmwareBin;
import firmware.MpHeaderInputStream;

public class BinReader {
    public static final int ERROR_FILE = 4097;
    public static final int ERROR_IC = 4098;
    public static final int ERROR_SECTION_SIZE = 4099;

    /** Opens the image that starts at startAddr of the file at path. */
    public static MpHeaderInputStream open(int icType, String path, long startAddr) throws IOException {
        return header(icType, skip(new FileInputStream(path), startAddr));
    }

    /** Same for a file among the app's assets. */
    public static MpHeaderInputStream openWithContext(Context context, int icType, String path, long startAddr) throws IOException {
        return header(icType, skip(context.getAssets().open(path), startAddr));
    }

    private static InputStream skip(InputStream in, long n) throws IOException {
        while (n > 0) {
            long s = in.skip(n);
            if (s <= 0) throw new IOException("image offset past end of file");
            n -= s;
        }
        return in;
    }

    /** Flash-layout headers for the old ICs (3 and below), secure headers for ICs 16/17, else bin headers. */
    private static MpHeaderInputStream header(int icType, InputStream in) throws IOException {
        if (icType <= 3) return new FlashHeader(in);
        if (icType == 16 || icType == 17) return new SecureHeader(in);
        return new BinHeader(in);
    }

    /** Loads the file named by the params: each bin of a merged file that fileIndicator selects, in bit order. */
    static ImageBundle load(FileParams params, boolean assets) throws b {
        String path = params.getFilePath();
        Context context = params.getContext();
        ImageFile file;
        try {
            file = assets ? ImageFile.create(context, path, context.getAssets().open(path)) : ImageFile.open(path);
        } catch (IOException e) {
            throw new b(e.toString(), ERROR_FILE);
        }
        ImageBundle bundle = new ImageBundle();
        if (file == null) {
            // not a merged pack: one image from the start of the file
            MpHeaderInputStream one;
            try {
                one = assets ? openWithContext(context, params.getPrimaryIcType(), path, 0) : open(params.getPrimaryIcType(), path, 0);
            } catch (IOException e) {
                throw new b(e.toString(), ERROR_FILE);
            }
            bundle.mpHeaders.add(one);
            bundle.images.add(one);
            return bundle;
        }
        if (params.isIcCheckEnabled() && file.getIcType() != params.getPrimaryIcType()) {
            throw new b("ic type " + file.getIcType() + " is not " + params.getPrimaryIcType(), ERROR_IC);
        }
        long length = assets ? -1 : new File(path).length();
        bundle.useBins = true;
        for (FirmwareBin bin : file.getImages()) {
            if (((params.getFileIndicator() >>> bin.bitNumber) & 1) == 0) continue;
            if (params.isSectionSizeCheckEnabled() && length >= 0 && bin.startAddr + bin.size > length) {
                throw new b("image " + bin.bitNumber + " runs past the end of the file", ERROR_SECTION_SIZE);
            }
            MpHeaderInputStream stream = assets ? bin.openStreamWithContext(context, bin.icType) : bin.openStream(bin.icType);
            bundle.bins.add(bin);
            if (stream != null) bundle.images.add(stream);
        }
        return bundle;
    }
}
