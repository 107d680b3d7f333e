package app.bracelet.protocol;

import com.zh.wear.protobuf.WearProtos;
import com.melrenia.zhbraceletsdk.service.Logger;

/**
 * The account module: the app takes no action on it, so a packet becomes debug text only.
 */
public class AccountProtoParser {
    public static String parse(WearProtos.WearPacket packet) {
        String text = "account/id = " + packet.getId() + "\n" + "account/payload = " + packet.getPayload().length + " bytes\n";
        Logger.logInfoAlt("AccountProtoParser", text);
        return text;
    }
}
