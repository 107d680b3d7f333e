/*
 * Reads the GNSS part of a wear packet, logs its payload case, and for case 2 posts the packet's
 * need-GPS-info flag on the default EventBus.
 */
package app.bracelet.protocol;

import com.zh.wear.protobuf.GnssProtos;
import com.zh.wear.protobuf.WearProtos;
import com.melrenia.zhbraceletsdk.service.Logger;

import value.holder.BooleanValue;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the GNSS payload of a wear packet and posts whether GPS info is needed.
 */
public class GnssPacketHandler {

    public static final String TAG;

    static {
        TAG = "h";
    }

    public static String handleGnssPacket(WearProtos.WearPacket wearPacket) {
        GnssProtos.Gnss gnss = wearPacket.getGnss();
        int number = gnss.getPayloadCase().getNumber();
        Logger.logInfo(TAG, "analysisGnss payload = " + number);
        // Only payload case 2 is acted on; any other case is logged above and then ignored.
        if (number == 2) {
            GnssProtos.Data data = gnss.getData();
            Logger.logInfo(TAG, "analysisGnss getNeedGpsInfo = " + data.getNeedGpsInfo());
            // Subscribers receive the flag wrapped in a BooleanValue.
            EventBus.getDefault().post(new BooleanValue(data.getNeedGpsInfo()));
        }
        // Callers always get null, whatever the payload.
        return null;
    }
}
