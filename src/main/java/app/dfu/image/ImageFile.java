/*
 * Parses a merged firmware file: a 44-byte little-endian header, then one 12-byte entry for each
 * bit set in subFileIndicator, each turned into a FirmwareBin in bit order. Both constructors
 * parse straight away, so the stream is consumed and closed before the object is returned. The
 * Context constructor counts image offsets from 0 and uses parseBytesWithContext; the offset
 * constructor adds baseOffset and uses parseBytes. The static factories turn any IOException, such
 * as a wrong signature, into a null result.
 */
package app.dfu.image;

import app.util.ByteUtils;
import logging.Logger;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import firmware.FirmwareBin;

public class ImageFile extends BufferedInputStream {
    public String fileName;            // file path
    public long baseOffset;            // file offset
    /**
     * Must read 0x4D47 from bytes 0..1, otherwise parsing throws.
     */
    public int signature;
    public int sizeOfMergedFile;
    public int extension;              // bits 8~15: ic type
    public int icType;
    /**
     * Held as a long masked to 32 bits so it is never negative, which lets the right shifts in the
     * parse loops reach zero even when bit 31 is set.
     */
    public long subFileIndicator;      // bit array
    /**
     * Filled in ascending bit order, so a list index differs from bitNumber whenever lower bits
     * are clear.
     */
    public ArrayList<FirmwareBin> images;

    public ImageFile(Context context,
                     String fileName, InputStream in) throws IOException {
        super(in);
        if (available() < 44) {
            throw new IOException("The input file size is less to 44, please check!");
        }
        this.fileName = fileName;
        parseWithContext(context);
    }

    public ImageFile(String fileName,
                     long baseOffset, InputStream in) throws IOException {
        super(in);
        if (available() < 44) {
            throw new IOException("The input file size is less to 44, please check!");
        }
        this.fileName = fileName;
        this.baseOffset = baseOffset;
        parseWithOffset();
    }

    public static ImageFile create(Context context, String fileName, InputStream in) {
        ImageFile imageFile = null;
        try {
            imageFile = new ImageFile(context, fileName, in);
        } catch (IOException e) {
            Logger.warn(e.toString());
        }
        return imageFile;
    }

    /**
     * Opens the path as a file with baseOffset 0, and returns null on any IOException.
     */
    public static ImageFile open(String fileName) {
        ImageFile imageFile = null;
        try {
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(fileName));
            imageFile = new ImageFile(fileName, 0, in);
        } catch (IOException e) {
            Logger.warn(e.toString());
        }
        return imageFile;
    }

    /**
     * offset is added to the start offset of every image.
     */
    public static ImageFile openAt(String fileName, long offset, InputStream in) {
        ImageFile imageFile = null;
        try {
            imageFile = new ImageFile(fileName, offset, in);
        } catch (IOException e) {
            Logger.warn(e.toString());
        }
        return imageFile;
    }

    public int getIcType() {
        return icType;
    }

    /**
     * The local baseOffset is only the array offset 0 and shadows the field, so image offsets here
     * start at 0.
     */
    public final void parseWithContext(Context context) throws IOException {
        int baseOffset = 0;
        byte[] buf = new byte[44];
        read(buf, baseOffset, 44);
        Logger.verbose(ByteUtils.toHexString(buf));

        // signature: 2 bytes
        // sizeOfMergedFile: 4 bytes
        // 32 bytes skipped
        // extension: 2 bytes, bits8~15: IC type
        // subFileIndicator: 4 bytes, one bit per contained image

        signature = ((buf[1] << 8) & 0xFF00) | (buf[0] & 0xFF);
        signature = signature & 0xFFFF;
        if (signature != 0x4D47) {
            throw new IOException(String.format("The signature(0x%04X) is not right", signature));
        }
        // Little-endian: bytes 02 00 01 00 at offsets 2..5 give 0x00010002.
        sizeOfMergedFile = ((buf[5] << 24) & 0xFF000000)
                | ((buf[4] << 16) & 0x00FF0000)
                | ((buf[3] << 8) & 0x0000FF00)
                | (buf[2] & 0x000000FF);

        System.arraycopy(buf, 6, new byte[32], 0, 32);
        extension = ((buf[39] << 8) & 0xFF00) | (buf[38] & 0xFF);
        extension = extension & 0xFFFF;

        // The IC type is the high byte of extension, so 0x1005 gives 0x10.
        icType = (extension >> 8) & 0x00FF;
        subFileIndicator = ((buf[43] << 24) & 0xFF000000L)
                | ((buf[42] << 16) & 0x00FF0000L)
                | ((buf[41] << 8) & 0x0000FF00L)
                | (buf[40] & 0x000000FFL);

        // Counts the set bits to size the entry table; 0b1011 gives 3.
        int imageCount = 0;
        for (long i = subFileIndicator; i != 0; i >>= 1) {
            if ((i & 0b1) != 0) {
                imageCount++;
            }
        }

        images = new ArrayList<>();
        long bitNumber = 0;
        // Image data follows the header and the 12-byte entry table, so with 3 images the first
        // image starts at 44 + 36 = 80. Each later image starts where the previous one ends: if
        // the first two are 100 and 200 bytes, the three images start at 80, 180 and 380.
        int startOffset = 44 + (12 * imageCount);
        // bitNumber is the bit position, kept as the image's bitNumber. findImage matches on it, not
        // on the list index. The loop ends once no set bits remain.
        for (long i = subFileIndicator; i != 0; i >>= 1, bitNumber++) {
            if ((i & 0b1) != 0) {
                Logger.trace(false, "startOffset=" + startOffset);
                buf = new byte[12];
                // Entries are read back to back from the stream just past the header, so their
                // order matches the set bits from the lowest up.
                read(buf, 0, 12);
                FirmwareBin firmwareBin = FirmwareBin.parseBytesWithContext(context, icType, fileName, (int) bitNumber, startOffset, buf);
                images.add(firmwareBin);
                startOffset += firmwareBin.size;
            }
        }

        close();
    }

    /**
     * Matches on bitNumber, not on list position: with subFileIndicator 0b1010 the list holds bits
     * 1 and 3, so findImage(3) returns the second entry and findImage(0) returns null.
     */
    public FirmwareBin findImage(int bitNumber) {
        for (FirmwareBin image : images) {
            if (image.bitNumber == bitNumber) {
                return image;
            }
        }
        return null;
    }

    public ArrayList<FirmwareBin> getImages() {
        return images;
    }

    /**
     * Same header layout as parseWithContext, but offsets are long and start at the field
     * baseOffset, and entries are built without a Context.
     */
    public final void parseWithOffset() throws IOException {
        byte[] buf = new byte[44];
        read(buf, 0, 44);

        Logger.verbose(String.format(Locale.US, "HeadBuf:(%d)%s", buf.length, ByteUtils.toHexString(buf)));
        signature = ((buf[1] << 8) & 0xFF00) | (buf[0] & 0xFF);
        signature = signature & 0xFFFF;
        if (signature != 0x4D47) {
            throw new IOException(String.format("The signature(0x%04X) is not right", signature));
        }
        sizeOfMergedFile = ((buf[5] << 24) & 0xFF000000)
                | ((buf[4] << 16) & 0x00FF0000)
                | ((buf[3] << 8) & 0x0000FF00)
                | (buf[2] & 0x000000FF);

        System.arraycopy(buf, 6, new byte[32], 0, 32);
        extension = ((buf[39] << 8) & 0xFF00) | (buf[38] & 0xFF);
        extension = extension & 0xFFFF;

        icType = (extension >> 8) & 0x00FF;
        subFileIndicator = ((buf[43] << 24) & 0xFF000000L)
                | ((buf[42] << 16) & 0x00FF0000L)
                | ((buf[41] << 8) & 0x0000FF00L)
                | (buf[40] & 0x000000FFL);

        int imageCount = 0;
        for (long i = subFileIndicator; i != 0; i >>= 1) {
            if ((i & 0b1) != 0) {
                imageCount++;
            }
        }

        images = new ArrayList<>();
        long bitNumber = 0;
        // With baseOffset 0x1000 and 2 images, the first image starts at 4096 + 44 + 24 = 4164.
        long startOffset = baseOffset + 44 + (12 * imageCount);
        for (long i = subFileIndicator; i != 0; i >>= 1, bitNumber++) {
            if ((i & 0b1) != 0) {
                Logger.trace(false, "startOffset=" + startOffset);
                buf = new byte[12];
                read(buf, 0, 12);
                FirmwareBin info = FirmwareBin.parseBytes(icType, fileName, (int) bitNumber, startOffset, buf);
                images.add(info);
                startOffset += info.size;
            }
        }

        close();
    }

    @Override
    public String toString() {
        String string = "";
        string += "signature=" + String.format("0x%04X", signature);
        string += ", sizeOfMergedFile=" + String.format(Locale.US, "0x%08x(%d)", sizeOfMergedFile, sizeOfMergedFile);
        string += ", extension=" + String.format("0x%04x", extension);
        string += ", icType=" + String.format("0x%02x", icType);
        string += ", subFileIndicator=" + String.format("0x%08x", subFileIndicator);

        return "" + string;
    }
}
