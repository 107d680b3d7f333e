package app.bracelet.protocol;

import com.zh.wear.protobuf.WearProtos;
import com.melrenia.zhbraceletsdk.service.Logger;

/**
 * The notification module: the app takes no action on it, so a packet becomes debug text only.
 */
public class NotificationProtoParser {
    public static String parse(WearProtos.WearPacket packet) {
        String text = "notification/id = " + packet.getId() + "\n" + "notification/payload = " + packet.getPayload().length + " bytes\n";
        Logger.logInfoAlt("NotificationProtoParser", text);
        return text;
    }
}
