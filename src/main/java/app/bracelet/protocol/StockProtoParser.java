package app.bracelet.protocol;

import com.zh.wear.protobuf.WearProtos;
import com.melrenia.zhbraceletsdk.service.Logger;

/**
 * The stock module: the app takes no action on it, so a packet becomes debug text only.
 */
public class StockProtoParser {
    public static String parse(WearProtos.WearPacket packet) {
        String text = "stock/id = " + packet.getId() + "\n" + "stock/payload = " + packet.getPayload().length + " bytes\n";
        Logger.logInfoAlt("StockProtoParser", text);
        return text;
    }
}
