/*
 * Describes one firmware image inside a binary file and builds it from an 8-byte header. The
 * static parse methods decode the download address and size from the header bytes and construct an
 * instance. They then open the file through BinReader, parse its MP header and fill binId; the
 * Context variants do the same through openWithContext. A failure to open is logged and becomes a
 * null stream, which leaves binId at 0. Read failures are logged and swallowed, so callers get no
 * exception from these paths.
 */
package firmware;

import logging.Logger;

import android.content.Context;

import com.realsil.sdk.dfu.image.BinReader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.util.Locale;

public class FirmwareBin {
    /**
     * Chip type passed to BinReader when the image is opened, and printed as two hex digits by
     * toString.
     */
    public int icType;
    public String path;
    public int bitNumber;
    /**
     * Offset handed to BinReader together with path to locate this image; it is long here, but the
     * Context parser passes an int that is widened.
     */
    public long startAddr;
    /**
     * Stays 0 until readBinId or readBinIdWithContext gets it from a parsed MP header.
     */
    public int binId;           //读取
    /**
     * Decoded from header bytes 0 to 3 by the parse methods.
     */
    public int downloadAddr;
    public int size;            //include mp header+data
    /**
     * Both parse methods set this to 0.
     */
    public int reserved;

    /**
     * binId is not set here; the parse methods fill it in after construction.
     */
    public FirmwareBin(int icType, int dataSource, String path, int bitNumber, long startAddr, int downloadAddr, int size, int reserved) {
        this.icType = icType;
        this.path = path;
        this.bitNumber = bitNumber;
        this.startAddr = startAddr;
        this.downloadAddr = downloadAddr;
        this.size = size;
        this.reserved = reserved;
    }

    /**
     * array must hold at least 8 bytes, or an ArrayIndexOutOfBoundsException is thrown before any
     * object is built; the header is read as two little-endian 32-bit ints.
     */
    public static FirmwareBin parseBytes(final int icType, String path, int bitNumber, long startAddr, byte[] array) {
        int num = 0;
        // Because << binds tighter than &, each term keeps only the shifted byte in its own
        // position, which drops sign-extension bits: a byte of 0xF0 widens to 0xFFFFFFF0, and the
        // 0xff mask cuts it back to 0xF0. For example, bytes 00 10 00 00 give 0x10<<8 = 0x1000, so
        // addr is 4096.
        num |= (array[3] << 24) & 0xff << 24;
        num |= (array[2] << 16) & 0xff << 16;
        num |= (array[1] << 8) & 0xff << 8;
        num |= array[0] & 0xff;
        int addr = num;
        num = 0;
        // Bytes 4 to 7 are decoded the same way into size.
        num |= (array[7] << 24) & 0xff << 24;
        num |= (array[6] << 16) & 0xff << 16;
        num |= (array[5] << 8) & 0xff << 8;
        num |= array[4] & 0xff;
        int size = num;
        int reserved = 0;
        FirmwareBin firmwareBin = new FirmwareBin(icType, 0, path, bitNumber, startAddr, addr, size, reserved);
        // binId is read right away, so the returned object is complete unless the read failed and
        // binId was left at 0.
        firmwareBin.readBinId();
        Logger.info(firmwareBin.toString());
        return firmwareBin;
    }

    /**
     * Decodes the header the same way as parseBytes, but takes startAddr as an int and reads binId
     * through the Context-based BinReader path.
     */
    public static FirmwareBin parseBytesWithContext(Context context, final int icType, String path, int bitNumber, int startAddr, byte[] array) {
        int num = 0;
        num |= (array[3] << 24) & 0xff << 24;
        num |= (array[2] << 16) & 0xff << 16;
        num |= (array[1] << 8) & 0xff << 8;
        num |= array[0] & 0xff;
        int addr = num;
        num = 0;
        num |= (array[7] << 24) & 0xff << 24;
        num |= (array[6] << 16) & 0xff << 16;
        num |= (array[5] << 8) & 0xff << 8;
        num |= array[4] & 0xff;
        int size = num;
        int reserved = 0;
        FirmwareBin firmwareBin = new FirmwareBin(icType, 1, path, bitNumber, startAddr, addr, size, reserved);
        firmwareBin.readBinIdWithContext(context);
        Logger.info(firmwareBin.toString());
        return firmwareBin;
    }

    /**
     * Any Exception from BinReader.open is logged and turned into a null return, so callers must
     * check for null.
     */
    public MpHeaderInputStream openStream(int icType) {
        MpHeaderInputStream stream = null;
        try {
            stream = BinReader.open(icType, path, startAddr);
        } catch (Exception e) {
            String err = e.toString();
            Logger.error(err);
            e.printStackTrace();
        }

        return stream;
    }

    /**
     * Context counterpart of openStream, with the same null-on-failure behaviour.
     */
    public MpHeaderInputStream openStreamWithContext(Context context, int icType) {
        MpHeaderInputStream stream = null;
        try {
            stream = BinReader.openWithContext(context, icType, path, startAddr);
        } catch (Exception e) {
            String err = e.toString();
            Logger.error(err);
            e.printStackTrace();
        }

        return stream;
    }

    /**
     * binId is assigned only when the stream opens and both header calls return; on a null stream
     * or a caught exception it keeps its previous value.
     */
    public final void readBinIdWithContext(Context context) {
        try {
            MpHeaderInputStream stream = openStreamWithContext(context, this.icType);

            if (stream != null) {
                stream.parseMpHeader();
                binId = stream.getBinId();
                stream.close();
            }
        } catch (FileNotFoundException e) {
            String err = e.toString();
            e.printStackTrace();
            Logger.error(err);
        } catch (BufferUnderflowException e) {
            String err = e.toString();
            e.printStackTrace();
            Logger.error(err);
        } catch (IOException e) {
            String err = e.toString();
            e.printStackTrace();
            Logger.error(err);
        }
    }

    /**
     * Plain-path counterpart of readBinIdWithContext, using this.icType to open the stream.
     */
    public final void readBinId() {
        try {
            MpHeaderInputStream stream = openStream(this.icType);

            if (stream != null) {
                stream.parseMpHeader();
                binId = stream.getBinId();
                stream.close();
            }
        } catch (FileNotFoundException e) {
            String err = e.toString();
            e.printStackTrace();
            Logger.error(err);
        } catch (BufferUnderflowException e) {
            String err = e.toString();
            e.printStackTrace();
            Logger.error(err);
        } catch (IOException e) {
            String err = e.toString();
            e.printStackTrace();
            Logger.error(err);
        }
    }

    @Override
    public String toString() {
        // Locale.US keeps the digit formatting the same on every device locale; for example, size
        // 4096 prints as 0x00001000(4096) and icType 5 prints as 0x05.
        return String.format(Locale.US, "icType=0x%02X, bitNumber=%d, binId=0x%04X, startAddr=%d, downloadAddr=0x%08x, " +
                        "size(include mp header+data)=0x%08x(%d), reserved=%d",
                icType, bitNumber, binId, startAddr, downloadAddr, size, size, reserved);
    }
}
