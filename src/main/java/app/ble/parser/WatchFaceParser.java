/*
 * Static decoders for watch-face packets: the supported faces with the current index, a single
 * status byte, and the installed face list.
 */
package app.ble.parser;

import com.crrepa.ble.conn.bean.CRPSupportWatchFaceInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceListInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.ByteUtils;
import app.util.Logger;

/**
 * 手表表盘信息解析工具类
 */
public class WatchFaceParser {

    private WatchFaceParser() {
    }


    /**
     * 解析表盘信息
     */
    public static CRPSupportWatchFaceInfo parseSupportWatchFace(byte[] value) {
        if (value == null || value.length < 2) {
            return null;
        }

        int watchFaceIndex = ByteUtils.bytesToShort(value[0], value[1]);
        Logger.info("watch face index: " + watchFaceIndex);

        List<Integer> watchFaceIdList = new ArrayList<>();
        for (int i = 2; i < value.length; i++) {
            // Each ID is the signed byte, so values above 127 come out negative.
            watchFaceIdList.add((int) value[i]);
        }

        return new CRPSupportWatchFaceInfo(watchFaceIndex, watchFaceIdList);
    }

    /**
     * 解析表盘状态
     */
    public static int parseWatchFaceStatus(byte[] value) {
        if (ByteUtils.isEmpty(value)) {
            // -1 marks an empty packet; otherwise the first byte is returned signed.
            return -1;
        }
        return value[0];
    }

    /**
     * 解析表盘列表
     */
    public static CRPWatchFaceListInfo parseWatchFaceList(byte[] value) {
        if (value == null || value.length < 2) {
            return null;
        }

        int index = 0;
        int watchFaceTotal = ByteUtils.toUnsigned(value[++index]);
        List<CRPWatchFaceListInfo.WatchFaceBean> watchFaceBeanList = new ArrayList<>();
        // Byte 0 is skipped and byte 1 gives the total. Each entry then takes four bytes (ID, type
        // and two height bytes), so entries start at 2, 6, 10 and so on, and index+3 must stay
        // inside the array.
        while (++index + 3 < value.length) {
            int watchFaceId = value[index];
            int watchFaceType = value[++index];
            String watchFaceTypeValue = new String(new byte[]{(byte) watchFaceType});
            // Java evaluates the arguments left to right, so the first is the byte two past the
            // type and the second is the byte just after the type.
            int height = ByteUtils.bytesToShort(value[index + 2], value[++index]);
            ++index;
            CRPWatchFaceListInfo.WatchFaceBean watchFaceBean = new CRPWatchFaceListInfo.WatchFaceBean(watchFaceId, watchFaceTypeValue, height);
            watchFaceBeanList.add(watchFaceBean);
        }
        return new CRPWatchFaceListInfo(watchFaceTotal, watchFaceBeanList);
    }

}
