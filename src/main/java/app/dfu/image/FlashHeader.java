/*
 * Reads a flash image header from the first 12 bytes of the inherited headerBuf, after the
 * inherited logHeaderBuf runs. The layout is five little-endian 16-bit fields (flashAddr, imageId,
 * imageVersion, headerFlags, imageSize) followed by single bytes at offsets 10 and 11, and icType
 * is fixed at 3.
 */
package app.dfu.image;

import logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

import firmware.MpHeaderInputStream;

public class FlashHeader extends MpHeaderInputStream {
    public FlashHeader(InputStream inputStream) throws IOException {
        super(inputStream);
    }

    @Override
    public void logHeaderBuf() {
        super.logHeaderBuf();

        ByteBuffer bb = ByteBuffer.wrap(headerBuf, 0, 12);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        icType = 3;
        flashAddr = bb.getShort() & 0xFFFF;
        imageId = bb.getShort() & 0xFFFF;
        imageVersion = bb.getShort() & 0xFFFF;
        headerFlags = bb.getShort();
        imageSize = bb.getShort() & 0xFFFF;
        reservedByte = headerBuf[10];
        byte otaFlag = headerBuf[11];

        Logger.verbose(String.format(Locale.US,
                "flashAddr=0x%04X, imageId=0x%04X, imageVersion=0x%08X(%d), crc16=0x%04X, imageSize=0x%04X(%d), otaFlag=0x%02X",
                flashAddr, imageId, imageVersion, imageVersion, headerFlags, imageSize, imageSize, reservedByte));
    }

    /**
     * imageSize counts 4-byte words, so 0x0100 means 1024 bytes; the result is that byte count
     * minus bytesRead.
     */
    @Override
    public int getRemainingSize() {
        // doubleword
        return imageSize * 4 - bytesRead;
    }
}
