/*
 * Builds the watch face layout query (57) and the layout setting (56). The setting is a 37-byte
 * record: three position and content bytes, a two-byte RGB565 text color, and 32 bytes holding the
 * background digest as hex digits.
 */
package ble.command;

import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo;

import app.util.ByteUtils;
import app.util.ColorUtils;
import app.util.Logger;

/**
 * 处理表盘布局相关的指令
 */
public class WatchFaceCommand {

    private WatchFaceCommand() {
    }

    /**
     * 0x39(57)
     * 查询当前表盘布局的所有配置信息
     *
     * @return 指令
     */
    public static byte[] buildQuery57() {
        int function = 57;
        byte[] params = null;
        return PacketBuilder.buildPacket(function, params);
    }

    /**
     * 0x38(56)
     * 设置当前表盘的信息
     *
     * @param watchFaceLayoutInfo 表盘布局配置信息
     * @return 指令
     */
    public static byte[] buildWatchFaceLayout(CRPWatchFaceLayoutInfo watchFaceLayoutInfo) {
        int paramsLength = 37;
        byte[] parameter = new byte[paramsLength];
        // u8 timePosition; //0:タイムポジション
        parameter[0] = (byte) watchFaceLayoutInfo.getTimePosition();
        // u8 timeTopContent; //1:トップ情報
        parameter[1] = (byte) watchFaceLayoutInfo.getTimeTopContent();
        // u8 timeBottomContent; //2:ボトム情報
        parameter[2] = (byte) watchFaceLayoutInfo.getTimeBottomContent();
        // u16 watchFaceColor; //3-4:色
        int colorInt = ColorUtils.toRgb565(watchFaceLayoutInfo.getTextColor());
        // Logs the converted color before it is packed.
        Logger.info("colorInt: " + colorInt);
        // The order of the two color bytes is whatever ByteUtils.shortToBytes yields.
        byte[] intBytes = ByteUtils.shortToBytes(colorInt);
        // colorIntのバイト配列を格納
        System.arraycopy(intBytes, 0, parameter, 3, intBytes.length);
        // u8 background[32]; //数据块数为32
        // 文字列からバイト配列を作成
        byte[] byteArray = new byte[32];
        String backgroundPictureMd5 = watchFaceLayoutInfo.getBackgroundPictureMd5();
        int bytesLength = backgroundPictureMd5.length();
        // Each hex character becomes its own byte, one nibble per byte, so a 32-character digest
        // fills bytes 5 to 36. Shorter strings leave the rest zero.
        for (int i = 0; i < bytesLength; i++) {
            byteArray[i] = ByteUtils.hexCharToByte(backgroundPictureMd5.charAt(i));
        }
        // 5-36
        System.arraycopy(byteArray, 0, parameter, 5, bytesLength);
        int function = 56;
        return PacketBuilder.buildPacket(function, parameter);
    }
}
