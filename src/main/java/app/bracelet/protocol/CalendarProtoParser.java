package app.bracelet.protocol;

import com.zh.wear.protobuf.WearProtos;
import com.melrenia.zhbraceletsdk.service.Logger;

/**
 * The calendar module: the app takes no action on it, so a packet becomes debug text only.
 */
public class CalendarProtoParser {
    public static String parse(WearProtos.WearPacket packet) {
        String text = "calendar/id = " + packet.getId() + "\n" + "calendar/payload = " + packet.getPayload().length + " bytes\n";
        Logger.logInfoAlt("CalendarProtoParser", text);
        return text;
    }
}
