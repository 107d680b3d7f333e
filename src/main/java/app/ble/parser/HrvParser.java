/*
 * Decodes an HRV packet into a CRPHrvInfo: a 4-byte seconds timestamp, an active level, and any
 * remaining bytes as the rri list.
 */
package app.ble.parser;

import com.crrepa.ble.conn.bean.CRPHrvInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.ByteUtils;

public class HrvParser {

    private HrvParser() {

    }

    public static CRPHrvInfo parseHrv(byte[] data) {
        if (data == null || data.length < 6) {
            return null;
        }
        CRPHrvInfo crpHrvInfo = new CRPHrvInfo();
        byte[] dateBytes = new byte[4];
        System.arraycopy(data, 0, dateBytes, 0, dateBytes.length);
        // Bytes 0–3 become seconds and are multiplied by 1000 for Date; byte 4 is never read.
        crpHrvInfo.setDate(new Date(ByteUtils.bytesToLongLe(dateBytes) * 1000L));
        crpHrvInfo.setAtiveLevel(data[5]);
        if (6 < data.length) {
            List<Integer> rriList = new ArrayList<>();
            // Each byte is cast as signed, so 0x80 and above become negative entries; a 6-byte
            // packet leaves the list unset.
            for (int i = 6; i < data.length; i++) {
                rriList.add((int) data[i]);
            }
            crpHrvInfo.setRriList(rriList);
        }
        return crpHrvInfo;
    }


}
