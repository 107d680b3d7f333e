package app.bracelet.protocol;

import android.content.Intent;

import com.melrenia.zhbraceletsdk.bean.GpsInfo;
import com.melrenia.zhbraceletsdk.bean.SportModleInfo;
import com.melrenia.zhbraceletsdk.service.Logger;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;
import com.zh.wear.protobuf.ProtoMessage;
import com.zh.wear.protobuf.WearProtos;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.bracelet.callback.SportCallback;
import value.holder.IndexValue;
import value.holder.IntBooleanPair;

/**
 * The fitness module of the protobuf channel: workout ids, workout records, their deletion after
 * a sync, the GPS sport state and the phone's GPS. Requests are FITNESS packets by id: 1 ids
 * (payload 1 = 0 today / 1 history), 2 one record (2 = workout id), 3 delete (2 = workout id),
 * 4 GPS sport state, 5 phone GPS ready (1 = status), 6 phone GPS fix. The watch answers 2 with a
 * record, 4 with the state (1 status, 2 paused) and announces a workout start with 7 (1 type).
 */
public class FitnessProtoParser {
    public static final String ACTION_CMD_GET_SPORT = "com.melrenia.zhbraceletsdk.service_ACTION_CMD_GET_SPORT";
    public static List<Integer> sportIds = new ArrayList<>();
    public static int syncIndex;
    public static int deleteIndex;

    private static byte[] request(int id, ProtoMessage payload) {
        return WearProtos.WearPacket.of(WearProtos.WearPacket.Type.FITNESS, id, payload).toByteArray();
    }

    public static byte[] buildRecordRequest(int type) {
        return request(1, new ProtoMessage().add(1, type));
    }

    public static byte[] buildQuery() {
        return request(2, new ProtoMessage().add(2, sportIds.get(syncIndex)));
    }

    /** Each call asks to delete the next synced workout. */
    public static byte[] buildSync() {
        return request(3, new ProtoMessage().add(2, sportIds.get(deleteIndex++)));
    }

    public static byte[] buildConfig() {
        return request(4, new ProtoMessage());
    }

    public static byte[] buildDataRequest(int status) {
        return request(5, new ProtoMessage().add(1, status));
    }

    /** Degrees and metres go as millionths and hundredths. */
    public static byte[] buildGps(GpsInfo info) {
        return request(6, new ProtoMessage().add(1, info.getTimestamp()).add(2, Math.round(info.getLatitude() * 1e6))
                .add(3, Math.round(info.getLongitude() * 1e6)).add(4, Math.round(info.getSpeed() * 100))
                .add(5, Math.round(info.getAltitude() * 100)).add(6, Math.round(info.getBearing() * 100))
                .add(7, info.getGpsAccuracy()));
    }

    /** The id list of the third channel: 4-byte little-endian ids, as hex pairs. */
    public static void parseSportIds(String[] hex) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i + 3 < hex.length; i += 4) {
            ids.add(Integer.parseInt(hex[i + 3] + hex[i + 2] + hex[i + 1] + hex[i], 16));
        }
        sportIds = ids;
        syncIndex = 0;
        deleteIndex = 0;
        Logger.logInfo("FitnessProtoParser", "sport ids = " + ids);
        nextStep();
    }

    public static String parse(WearProtos.WearPacket packet) {
        ProtoMessage payload = ProtoMessage.from(packet.getPayload());
        switch (packet.getId()) {
            case 2: {
                SportModleInfo info = new SportModleInfo();
                info.reportSportStartTime = payload.getLong(1) * 1000L;
                info.reportDuration = payload.getLong(2);
                info.reportDistance = payload.getLong(3);
                info.reportCal = payload.getInt(4);
                info.reportTotalStep = payload.getLong(5);
                info.reportAvgHeart = payload.getInt(6);
                info.reportMaxHeart = payload.getInt(7);
                info.recordPointSportType = payload.getInt(8);
                List<SportModleInfo.PointData> points = new ArrayList<>();
                for (ProtoMessage point : payload.getMessages(9, ProtoMessage::from)) {
                    points.add(new SportModleInfo.PointData(point.getInt(1)));
                }
                info.recordPointSportData = points;
                SportCallback callback = ZhBraceletService.getHistoryListener();
                if (callback != null) {
                    callback.onSportInfo(info);
                }
                syncIndex++;
                nextStep();
                return "fitness/record = " + info.reportSportStartTime + "\n";
            }
            case 4:
                EventBus.getDefault().post(new IntBooleanPair(payload.getInt(1), payload.getBool(2)));
                return "fitness/sport_state = " + payload.getInt(1) + "\n";
            case 7:
                EventBus.getDefault().post(new IndexValue(payload.getInt(1)));
                return "fitness/sport_start = " + payload.getInt(1) + "\n";
            default:
                return "fitness/id = " + packet.getId() + "\n";
        }
    }

    /** Tells the service that ids or a record arrived, so it asks for the next one or deletes. */
    private static void nextStep() {
        ZhBraceletService service = ZhBraceletService.instance;
        if (service != null) {
            service.sendBroadcast(new Intent(ACTION_CMD_GET_SPORT));
        }
    }
}
