/*
 * Image transfer that encodes only the first bitmap through BitmapEncoder. It reports the length
 * and the acknowledgements as 5-byte packets under command -13, each starting with the header
 * byte.
 */
package app.transfer.device;

import android.graphics.Bitmap;

import java.util.Arrays;

import app.printer.image.BitmapEncoder;
import app.transfer.ImageTransfer;
import app.util.ByteUtils;
import ble.command.PacketBuilder;

public class DeviceSender extends ImageTransfer {

    public byte header;

    @Override
    public byte[] encodeFrames(boolean isZip, Bitmap[] bitmaps) {
        if (bitmaps == null || bitmaps.length < 1) {
            return null;
        }
        return BitmapEncoder.encode(bitmaps[0], isZip).toBytes();
    }

    @Override
    public void sendLength(int total) {
        byte[] bytes = new byte[5];
        bytes[0] = header;
        // The length bytes are copied in after the header, starting at position 1.
        byte[] lengthBytes = ByteUtils.longToBytes(total);
        System.arraycopy(lengthBytes, 0, bytes, 1, lengthBytes.length);
        sendPacket(PacketBuilder.buildPacket(-13, bytes));
    }

    @Override
    public void sendAck(boolean  succeed) {
        byte[] bytes = new byte[5];
        // On success it calls abort and sends the header followed by zeros; on failure it sends
        // the header followed by 0xff bytes.
        if(succeed) {
            abort();
        } else {
            Arrays.fill(bytes, (byte)0xff);
        }
        bytes[0] = header;
        sendPacket(PacketBuilder.buildPacket(-13, bytes));
    }

    @Override
    public void cancelTransfer() {
        reset();
        sendAck(false);
    }
}
