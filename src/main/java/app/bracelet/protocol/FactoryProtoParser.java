package app.bracelet.protocol;

import com.zh.wear.protobuf.WearProtos;
import com.melrenia.zhbraceletsdk.service.Logger;

/**
 * The factory module: the app takes no action on it, so a packet becomes debug text only.
 */
public class FactoryProtoParser {
    public static String parse(WearProtos.WearPacket packet) {
        String text = "factory/id = " + packet.getId() + "\n" + "factory/payload = " + packet.getPayload().length + " bytes\n";
        Logger.logInfoAlt("FactoryProtoParser", text);
        return text;
    }
}
