/*
 * Encodes SYSTEM packets for the watch and decodes its SYSTEM replies. Each builder passes a
 * ProtoMessage to request(), which wraps it with the type and id and serialises it. parse() posts
 * only the id-1 result, as an IntValue on the EventBus, and returns one debug line.
 */
package app.bracelet.protocol;

import com.zh.wear.protobuf.ProtoMessage;
import com.zh.wear.protobuf.WearProtos;

import org.greenrobot.eventbus.EventBus;

import value.holder.IntValue;

/**
 * The system module: 1 firmware-update prepare (1 force, 2 version, 3 url or md5; the watch
 * answers 1 with 1 = result, 0 ready, else refused), 2 set and 3 get the watch's page.
 */
public class SystemProtoParser {
    private static byte[] request(int id, ProtoMessage payload) {
        return WearProtos.WearPacket.of(WearProtos.WearPacket.Type.SYSTEM, id, payload).toByteArray();
    }

    public static byte[] buildSetting(boolean force, String version, String url) {
        // A null version or url goes out as an empty string, so the builder never passes null to
        // add().
        return request(1, new ProtoMessage().add(1, force).add(2, version == null ? "" : version)
                .add(3, url == null ? "" : url));
    }

    public static byte[] buildRequest() {
        return request(2, new ProtoMessage());
    }

    public static byte[] buildQuery() {
        return request(3, new ProtoMessage());
    }

    public static String parse(WearProtos.WearPacket packet) {
        ProtoMessage payload = ProtoMessage.from(packet.getPayload());
        if (packet.getId() == 1) {
            EventBus.getDefault().post(new IntValue(payload.getInt(1)));
            return "system/ota_prepare = " + payload.getInt(1) + "\n";
        }
        return "system/id = " + packet.getId() + "\n";
    }
}
