/*
 * Decodes the first 12 bytes of the inherited headerBuf as a little-endian secure image header,
 * after the inherited logHeaderBuf runs. With otaVersion 0 it reads icType, secureVersion, two
 * skipped bytes, imageId, headerFlags and, when sizeMechanism is not positive, imageSize.
 * Otherwise it keeps only icType, headerFlags and, when hasImageId is false, imageId.
 */
package app.dfu.image;

import logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

import firmware.MpHeaderInputStream;

public class SecureHeader extends MpHeaderInputStream {
    public SecureHeader(InputStream inputStream) throws IOException {
        super(inputStream);
    }

    @Override
    public void logHeaderBuf() {
        super.logHeaderBuf();
        ByteBuffer bb = ByteBuffer.wrap(headerBuf, 0, 12);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        if (otaVersion == 0) {
            icType = bb.get();
            secureVersion = bb.get();        //Secure Version
            // Unlike the bin header layout, imageId sits at offset 4, so bytes 2..3 are skipped
            // and imageVersion is not set here.
            bb.getShort();
            imageId = bb.getShort() & 0xFFFF;
            headerFlags = bb.getShort();   //crc16

            // image size is only taken from the header when no size mechanism is set
            if (sizeMechanism <= 0) {
                imageSize = bb.getInt();
            }
        } else {
            icType = bb.get();
            bb.get();
            bb.getShort();
            if (!hasImageId) {
                imageId = bb.getShort() & 0xFFFF;
            } else {
                bb.getShort();
            }
            headerFlags = bb.getShort();  //crc16
            bb.getInt();    // imageSize
        }

        Logger.verbose(String.format(Locale.US, "icType=0x%02x, secure_version=0x%02x, otaFlag=0x%02x, imageId=0x%04x, imageVersion=0x%08X, crc16=0x%04x, imageSize=0x%08X(%d)",
                icType, secureVersion, reservedByte, imageId, imageVersion, headerFlags, imageSize, imageSize));
    }
}
