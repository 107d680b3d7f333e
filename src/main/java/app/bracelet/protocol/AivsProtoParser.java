package app.bracelet.protocol;

import com.zh.wear.protobuf.WearProtos;
import com.melrenia.zhbraceletsdk.service.Logger;

/**
 * The aivs module: the app takes no action on it, so a packet becomes debug text only.
 */
public class AivsProtoParser {
    public static String parse(WearProtos.WearPacket packet) {
        String text = "aivs/id = " + packet.getId() + "\n" + "aivs/payload = " + packet.getPayload().length + " bytes\n";
        Logger.logInfoAlt("AivsProtoParser", text);
        return text;
    }
}
