/*
 * Encodes the WATCH_FACE install-prepare request and decodes the watch's reply. The reply's status
 * reaches listeners as a CounterValue on the EventBus. Any other id only yields a debug line.
 */
package app.bracelet.protocol;

import com.zh.wear.protobuf.ProtoMessage;
import com.zh.wear.protobuf.WearProtos;

import org.greenrobot.eventbus.EventBus;

import value.holder.CounterValue;

/**
 * The watch-face module: 1 prepare an install (1 dial id, 2 size); the watch answers 1 with
 * 1 = status (0 ready, 1 busy, else refused).
 */
public class WatchFaceProtoParser {
    public static byte[] buildRequest(String name, int type) {
        // A null name is sent as an empty string, so field 1 always holds a string.
        return WearProtos.WearPacket.of(WearProtos.WearPacket.Type.WATCH_FACE, 1,
                new ProtoMessage().add(1, name == null ? "" : name).add(2, type)).toByteArray();
    }

    public static String parse(WearProtos.WearPacket packet) {
        ProtoMessage payload = ProtoMessage.from(packet.getPayload());
        if (packet.getId() == 1) {
            EventBus.getDefault().post(new CounterValue(payload.getInt(1)));
            return "watch_face/prepare = " + payload.getInt(1) + "\n";
        }
        return "watch_face/id = " + packet.getId() + "\n";
    }
}
