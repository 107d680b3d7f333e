/*
 * Turns raw bytes from the wearable into a text description. parse decodes the bytes as a
 * WearProtos.WearPacket protobuf, and analyze logs the packet's type and id, then hands the packet
 * to the parser that matches its type. An empty string comes back when nothing applies, either
 * because decoding failed or because the type has no case. The shared instance is created lazily
 * by getInstance.
 */
package app.bracelet.protocol;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zh.wear.protobuf.WearProtos;
import com.melrenia.zhbraceletsdk.service.Logger;

public class ProtocolParser {
    public static ProtocolParser instance;
    /**
     * Tag passed with each log line that analyze writes.
     */
    public static final String tag = "c";

    public static ProtocolParser getInstance() {
        if (instance == null) {
            instance = new ProtocolParser();
        }
        return instance;
    }

    public String parse(byte[] data) {
        String datastr = "";
        // A decode failure is printed and swallowed, so callers get the empty string rather than
        // an exception.
        try {
            WearProtos.WearPacket packet = WearProtos.WearPacket.parseFrom(data);
            datastr = analyze(packet);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return datastr;
    }

    /**
     * Logging happens before dispatch, so the type and id are recorded even when no parser handles
     * the packet.
     */
    public final String analyze(WearProtos.WearPacket wearPacket) {

        Logger.logInfo(tag, "AnalysisProtoData Type = " + wearPacket.getType());
        Logger.logInfo(tag, "AnalysisProtoData id = " + wearPacket.getId());

        String str = "";

        // A packet type with no case here leaves str as the empty string set just above.
        switch (wearPacket.getType()) {
            case NOTIFICATION:
                str = NotificationProtoParser.parse(wearPacket);
                break;
            case ACCOUNT:
                str = AccountProtoParser.parse(wearPacket);
                break;
            case SYSTEM:
                str = SystemProtoParser.parse(wearPacket);
                break;
            case WEATHER:
                str = WeatherPacketFormatter.formatPacket(wearPacket);
                break;
            case CALENDAR:
                str = CalendarProtoParser.parse(wearPacket);
                break;
            case FITNESS:
                str = FitnessProtoParser.parse(wearPacket);
                break;
            case NFC:
                str = NfcProtoParser.parse(wearPacket);
                break;
            case AIVS:
                str = AivsProtoParser.parse(wearPacket);
                break;
            case GNSS:
                str = GnssPacketHandler.handleGnssPacket(wearPacket);
                break;
            case STOCK:
                str = StockProtoParser.parse(wearPacket);
                break;
            case WATCH_FACE:
                str = WatchFaceProtoParser.parse(wearPacket);
                break;
            case FACTORY:
                str = FactoryProtoParser.parse(wearPacket);
                break;
        }

        return str;

    }

}
