package app.bracelet.protocol;

import com.zh.wear.protobuf.WearProtos;
import com.melrenia.zhbraceletsdk.service.Logger;

/**
 * The nfc module: the app takes no action on it, so a packet becomes debug text only.
 */
public class NfcProtoParser {
    public static String parse(WearProtos.WearPacket packet) {
        String text = "nfc/id = " + packet.getId() + "\n" + "nfc/payload = " + packet.getPayload().length + " bytes\n";
        Logger.logInfoAlt("NfcProtoParser", text);
        return text;
    }
}
