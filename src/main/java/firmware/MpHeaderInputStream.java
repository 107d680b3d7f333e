/*
 * Reads a firmware image as a buffered stream and consumes its leading header bytes while it is
 * being constructed, so later reads start past them. readFileHeader fills the 12-byte headerBuf;
 * when an mp header is present, it first puts 512 bytes into fullHeaderBuf, which parseMpHeader
 * splits into DataBlock entries and decodes into the bin, image, size and address fields.
 * readCounted and read(byte[]) add to bytesRead, which getRemainingSize subtracts from imageSize,
 * and reset sets it back to 0. The static currentState selects one of two header-reading paths for
 * every instance.
 */
package firmware;

import config.DebugFlags;
import app.dfu.image.DataBlock;
import logging.Logger;
import app.util.ByteUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;

public abstract class MpHeaderInputStream extends BufferedInputStream {
    /**
     * HEADER_LEN is both the size of headerBuf and the amount taken off mp sizes to get imageSize;
     * HEADER_LEN_FULL is the span copied into fullHeaderBuf and parsed for entries.
     */
    private static final int HEADER_LEN = 12;
    private static final int HEADER_LEN_FULL = 512;

    /**
     * Ids compared with DataBlock.getDefinedId in parseMpHeader; entries with any other id are
     * skipped.
     */
    private final static int ENTRY_BIN_ID = 0x01;
    private final static int ENTRY_BIN_VERSION = 0x02;
    private final static int ENTRY_BIN_PART_NUMBER = 0x03;
    private final static int ENTRY_MPDATA_LEN = 0x04;
    private final static int ENTRY_OTA_VERSION = 0x11;
    private final static int ENTRY_IMG_ID = 0x12;
    private final static int ENTRY_IMG_FLASH_ADDR = 0x13;
    private final static int ENTRY_IMG_SIZE = 0x14;
    private final static int ENTRY_IMG_SECURE_VER = 0x15;
    private final static int ENTRY_IMG_VER = 0x16;

    public boolean debugEnabled = false;

    public final byte[] headerBuf;
    /**
     * contains the mp header data
     */
    public final byte[] fullHeaderBuf;

    public int otaVersion = 0;
    /**
     * Count of bytes readHeaderBytes asks for, 20 unless the two-argument constructor gives
     * another value; readFileHeader ignores it and always uses HEADER_LEN.
     */
    public final int headerLength;
    public byte icType;
    public byte reservedByte;
    public short headerFlags;
    public int imageId;
    public int imageVersion;

    /**
     * image size without the 12 byte header
     */
    public int imageSize;

    /**
     * which entry the image size was taken from:
     * 1 = ENTRY_MPDATA_LEN, 2 = ENTRY_IMG_SIZE, 0 = none.
     */
    public int sizeMechanism = 0;

    /**
     * from ENTRY_BIN_ID
     */
    public int binId;

    /**
     * from ENTRY_BIN_PART_NUMBER
     */
    public String partNumber;

    /**
     * from ENTRY_BIN_VERSION
     */
    public int binVersion;

    /**
     * bytes read through readCounted since the last reset
     */
    public int bytesRead;

    /**
     * null or empty if no mp header was found
     */
    public List<DataBlock> mpEntries;
    /**
     * from ENTRY_MPDATA_LEN entry.
     */
    public int mpDataLength;

    /**
     * from ENTRY_IMG_SIZE
     */
    public int mpImageSize;

    /**
     * from ENTRY_IMG_FLASH_ADDR
     */
    public int flashAddr;

    /**
     * from ENTRY_IMG_SECURE_VER
     */
    public int secureVersion;
    public boolean hasImageId;

    public MpHeaderInputStream(InputStream in) throws IOException {
        this(in, 20);
    }

    public MpHeaderInputStream(InputStream in, int headerLength) throws IOException {
        // The given stream is wrapped in its own BufferedInputStream before reaching super, so
        // mark and reset act on this outer buffer.
        super(new BufferedInputStream(in));
        this.debugEnabled = DebugFlags.enabled;
        this.headerLength = headerLength;
        // Both buffers must exist before readFileHeader runs at the end of the constructor.
        fullHeaderBuf = new byte[HEADER_LEN_FULL];
        headerBuf = new byte[HEADER_LEN];
        bytesRead = 0;
        readFileHeader();
    }

    public byte[] getHeaderBuf() {
        return this.headerBuf;
    }

    /**
     * Only reads made through here, readHeaderBytes or read(byte[]) add to bytesRead. A return of
     * -1 at end of stream, or 0, leaves the count unchanged, and a short read adds only the bytes
     * actually returned.
     */
    public int readCounted(byte[] buf, int length) throws IOException {
        int n = read(buf, 0, length);
        if (n > 0) {
            bytesRead += n;
        }
        return n;
    }

    /**
     * The shortened length is still counted from index 0, so bytes 'A','B',0,0 give "AB". Null is
     * returned only when the ascii charset name is rejected.
     */
    public final String parseAsciiString(byte[] data) {
        int i, len;
        len = data.length;
        // every 0xff and 0x00 byte shortens the string
        for (i = data.length - 1; i >= 0; i--) {
            if (data[i] == -1 || data[i] == 0) len--;
        }

        try {
            return new String(data, 0, len, "ascii");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public boolean hasMpEntries() {
        return mpEntries != null && mpEntries.size() > 0;
    }

    public int readHeaderBytes(byte[] buf) throws IOException {
        // buf must hold at least headerLength bytes, since that many are requested.
        return readCounted(buf, headerLength);
    }

    public final void parseMpHeader() {
        int bbid = 0;
        byte[] data;
        if(debugEnabled) {
            Logger.d("mpHeaderBuf=" + ByteUtils.toHexString(fullHeaderBuf));
        }
        // Each call replaces mpEntries with whatever is found in all 512 bytes of fullHeaderBuf,
        // so that buffer must be filled first, as readFileHeader does.
        mpEntries = DataBlock.parseAll(fullHeaderBuf);
        if (mpEntries != null && mpEntries.size() > 0) {
            for (DataBlock en : mpEntries) {
                data = en.getData();

                // Entries without data are skipped, and an entry shorter than its field needs
                // leaves that field unchanged.
                if (data == null || data.length <= 0) {
                    continue;
                }
                bbid = en.getDefinedId();
                switch (bbid) {
                    case ENTRY_BIN_ID:
                        if (data.length >= 2) {
                            // Multi-byte values are little endian: bytes 0x34 0x12 give 0x1234,
                            // and the masks stop sign extension of negative bytes.
                            binId = (data[1] << 8) & 0xff00 | data[0] & 0xff;
                        }
                        break;

                    case ENTRY_MPDATA_LEN:
                        if (data.length >= 4) {
                            mpDataLength = (data[3] << 24) & 0xff000000 | (data[2] << 16) & 0x00ff0000 | (data[1] << 8) & 0x0000ff00 | (data[0]) & 0x000000ff;
                            // sizeMechanism ranks the sources. ENTRY_MPDATA_LEN sets imageSize
                            // only while nothing has set it yet, for example mpDataLength 0x100
                            // gives imageSize 244.
                            if (sizeMechanism < 1) {
                                sizeMechanism = 1;
                                imageSize = mpDataLength - HEADER_LEN;
                            }
                        }
                        break;

                    case ENTRY_OTA_VERSION:
                        // Only the first byte is used; a nonzero value also makes the summary log
                        // print the image fields.
                        otaVersion = data[0] & 0xff;
                        break;

                    case ENTRY_BIN_PART_NUMBER:
                        partNumber = (parseAsciiString(data));
                        break;

                    case ENTRY_IMG_ID:
                        if (data.length >= 2) {
                            imageId = (data[1] << 8) & 0xff00 | data[0] & 0xff;
                            hasImageId = true;
                        }
                        break;

                    case ENTRY_IMG_FLASH_ADDR:
                        if (data.length >= 4) {
                            flashAddr = (data[3] << 24) & 0xff000000 | (data[2] << 16) & 0x00ff0000 | (data[1] << 8) & 0x0000ff00 | (data[0]) & 0x000000ff;
                        }
                        break;

                    case ENTRY_IMG_SIZE:
                        if (data.length >= 4) {
                            mpImageSize = (data[3] << 24) & 0xff000000 | (data[2] << 16) & 0x00ff0000 | (data[1] << 8) & 0x0000ff00 | (data[0]) & 0x000000ff;
                            // ENTRY_IMG_SIZE replaces a size taken from ENTRY_MPDATA_LEN whichever
                            // entry comes first; mpImageSize 1036 gives imageSize 1024.
                            if (sizeMechanism < 2) {
                                sizeMechanism = 2;
                                imageSize = mpImageSize - HEADER_LEN;
                            }
                        }
                        break;

                    case ENTRY_BIN_VERSION:
                        if (data.length >= 4) {
                            binVersion = (data[3]) << 24 & 0xff000000 | (data[2] << 16) & 0x00ff0000 | (data[1] << 8) & 0x0000ff00 | (data[0]) & 0x000000ff;
                        }
                        break;

                    case ENTRY_IMG_SECURE_VER:
                        if (data.length >= 2) {
                            secureVersion = (data[1] << 8) & 0xff00 | data[0] & 0xff;
                        }
                        break;

                    case ENTRY_IMG_VER:
                        if (data.length >= 4) {
                            imageVersion = (data[3] << 24) & 0xff000000 | (data[2] << 16) & 0x00ff0000 | (data[1] << 8) & 0x0000ff00 | (data[0]) & 0x000000ff;
                        }
                        break;

                    default:
                }
            }
            {
                Locale locale = Locale.US;
                String format = "MpHeader: binId=0x%04x, binVersion=0x%04x, partNumber=%s, mpDataLength=0x%08x(%d), otaVersion=0x%02x,  mImageSizeMechanism=0x%02x";
                Logger.i(String.format(locale, format, binId, binVersion, partNumber, mpDataLength, mpDataLength, otaVersion, sizeMechanism));
                if (otaVersion > 0) {
                    format = "MpHeader: imageId=0x%04x, flashAddr=0x%08x, mpImageSize=0x%08x(%d), secureVersion=0x%04x, imageVersion=0x%08x";
                    Logger.i(String.format(locale, format, imageId, flashAddr, mpImageSize, mpImageSize, secureVersion, imageVersion));
                }
            }
        } else {
            Logger.w("not found mp header");
        }
    }

    /**
     * Shared by every instance. When currentState equals markedState, the constructor takes the
     * mark-and-reset path; otherwise it takes the signature-check path. It starts as
     * unmarkedState.
     */
    public static int markedState = 1;
    public static int unmarkedState = 0;
    public static int currentState = unmarkedState;

    public final void readFileHeader() throws IOException {
        // The stream is marked and 512 bytes are parsed. If no entries are found, reset rewinds so
        // that the final 12-byte read takes the first bytes of the stream; otherwise headerBuf
        // takes the 12 bytes that follow the 512-byte block.
        if (currentState == markedState && markSupported()) {
            Logger.d(debugEnabled, "markSupported");
            mark(0);
            // These reads bypass readCounted, so header bytes consumed during construction never
            // add to bytesRead.
            read(headerBuf, 0, HEADER_LEN);

            if(debugEnabled) {
                Logger.i(">> headBuf: " + ByteUtils.toHexString(headerBuf));
            }
            System.arraycopy(headerBuf, 0, fullHeaderBuf, 0, HEADER_LEN);
            read(fullHeaderBuf, HEADER_LEN, HEADER_LEN_FULL - HEADER_LEN);
            parseMpHeader();

            if (!hasMpEntries()) {
                Logger.d("reset ...");
                reset();
            }
            read(headerBuf, 0, HEADER_LEN);
        } else {
            // Without the marked path, the first 12 bytes stay as the header unless they carry the
            // mp signature. In that case 500 more bytes complete the block, and headerBuf is
            // refilled from byte 512 onward.
            read(headerBuf, 0, HEADER_LEN);
            // an mp header starts with 0x01 0x00 0x02
            if (headerBuf[0] == 1
                    && headerBuf[1] == 0 && headerBuf[2] == 2) {
                System.arraycopy(headerBuf, 0, fullHeaderBuf, 0, HEADER_LEN);
                read(fullHeaderBuf, HEADER_LEN, HEADER_LEN_FULL - HEADER_LEN);
                parseMpHeader();
                read(headerBuf, 0, HEADER_LEN);
            }
        }

        logHeaderBuf();
    }

    public void logHeaderBuf() {
        if(debugEnabled) {
            Logger.d("headBuf=" + ByteUtils.toHexString(headerBuf));
        }
    }

    public int getBinId() {
        return binId;
    }

    public byte getIcType() {
        return this.icType;
    }

    public int getImageId() {
        return this.imageId;
    }

    public int getImageSize() {
        return this.imageSize;
    }

    /**
     * Counts down as readCounted consumes bytes: imageSize 1024 after 1000 counted bytes gives 24.
     */
    public int getRemainingSize() {
        return this.imageSize - this.bytesRead;
    }

    public int getImageVersion() {
        return imageVersion;
    }

    @Override
    public int read() {
        // Single-byte reads always throw.
        throw new UnsupportedOperationException("Use readPacket() method instead");
    }

    @Override
    public int read(byte[] data) throws  IOException{
        return readCounted(data, data.length);
    }

    @Override
    public synchronized void reset() throws IOException {
        // Besides rewinding to the mark, this sets bytesRead to 0, so counting restarts from zero.
        super.reset();
        bytesRead = 0;
    }

    @Override
    public String toString() {
        String str = "";
        str += String.format(Locale.US, "otaVersion=0x%02X, icType=0x%02X, imageId=0x%04X, imageVersion=0x%08X, imageSize=0x%08X(%d)",
                otaVersion, icType, imageId, imageVersion, imageSize, imageSize);
        return str;
    }
}
