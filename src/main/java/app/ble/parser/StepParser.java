/*
 * Decodes a step packet made of 3-byte fields: the first three are passed to CRPStepInfo in the
 * order cal, km, mi, and an optional fourth becomes the time.
 */
package app.ble.parser;

import com.crrepa.ble.conn.bean.CRPStepInfo;

import app.util.ByteUtils;

/**
 * 解析步数数据
 */
public class StepParser {
    private StepParser() {

    }

    public static CRPStepInfo parseStep(byte[] value) {
        // The length must be a multiple of 3 and at least 9, so the three fixed fields are always
        // present; 12 or more bytes also carry a time, and bytes past offset 11 are ignored.
        if (ByteUtils.isEmpty(value) || value.length % 3 != 0 || value.length < 9) {
            return null;
        }
        byte[] bytes = new byte[3];
        System.arraycopy(value, 0, bytes, 0, bytes.length);
        int cal = ByteUtils.bytesToMedium(bytes);

        System.arraycopy(value, 3, bytes, 0, bytes.length);
        int km = ByteUtils.bytesToMedium(bytes);

        System.arraycopy(value, 6, bytes, 0, bytes.length);
        int mi = ByteUtils.bytesToMedium(bytes);
        // 任一值为0时全部置0
        if (cal == 0 || mi == 0 || km == 0) {
            cal = 0;
            km = 0;
            mi = 0;
        }
        CRPStepInfo crpStepInfo = new CRPStepInfo(cal, km, mi);
        if (9 < value.length) {
            System.arraycopy(value, 9, bytes, 0, bytes.length);
            crpStepInfo.setTime(ByteUtils.bytesToMedium(bytes));
        }
        return crpStepInfo;
    }

}
