/*
 * Decodes the first 12 bytes of the inherited headerBuf as little-endian header fields, after the
 * inherited logHeaderBuf has run, overwriting the inherited fields. With otaVersion 0 the layout
 * is icType, reservedByte, imageId, imageVersion, headerFlags and, only when sizeMechanism is not
 * positive, imageSize. Otherwise imageVersion and imageSize are stepped over and keep their
 * earlier values.
 */
package app.dfu.image;

import logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

import firmware.MpHeaderInputStream;

public class BinHeader extends MpHeaderInputStream {
    public BinHeader(InputStream inputStream) throws IOException {
        super(inputStream);
    }

    @Override
    public void logHeaderBuf() {
        super.logHeaderBuf();
        ByteBuffer bb = ByteBuffer.wrap(headerBuf, 0, 12);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        if (otaVersion == 0) {
            icType = bb.get();
            reservedByte = bb.get();
            // Masking turns the signed short into 0..65535, so bytes FF FF give 65535 rather than
            // -1.
            imageId = bb.getShort() & 0xFFFF;
            imageVersion = bb.getShort() & 0xFFFF;
            headerFlags = bb.getShort();

            // image size is only taken from the header when no size mechanism is set
            if (sizeMechanism <= 0) {
                imageSize = bb.getInt();
            }
        } else {
            icType = bb.get();
            reservedByte = bb.get();
            if (!hasImageId) {
                imageId = bb.getShort() & 0xFFFF;
            } else {
                // The two bytes are still consumed so that headerFlags is read from offset 6 in
                // both cases.
                bb.getShort();
            }
            bb.getShort();
            headerFlags = bb.getShort();
            bb.getInt();
        }

        Logger.debug(String.format(Locale.US,
                "binHeader: icType=0x%02X, otaFlag=0x%02X, imageId=0x%04X, imageVersion=0x%08X, crc16=0x%04X, imageSize=0x%08X(%d)",
                icType, reservedByte, imageId, imageVersion, headerFlags, imageSize, imageSize));
    }
}
