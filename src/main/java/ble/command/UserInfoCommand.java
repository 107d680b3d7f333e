/*
 * Builds function 0x12 (18) with four bytes: height, weight, age and gender, each cast to a byte.
 * Null input returns null instead of a packet.
 */
package ble.command;

import com.crrepa.ble.conn.bean.CRPUserInfo;

/**
 * 处理用户信息
 */
public class UserInfoCommand {

    private UserInfoCommand() {
    }

    /**
     * 构建用户信息指令（身高、体重、年龄、性别）
     *
     * @param userInfo 用户信息对象
     * @return 指令
     */
    public static byte[] buildUserInfo(CRPUserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }

        int parameterLength = 4;
        byte[] bytes = new byte[parameterLength];
        // Values wrap past 255: a height of 175 is sent as 0xAF, but 300 goes out as 0x2C.
        bytes[0] = (byte) userInfo.getHeight();
        bytes[1] = (byte) userInfo.getWeight();
        bytes[2] = (byte) userInfo.getAge();
        bytes[3] = (byte) userInfo.getGender();

        int function = 0x12;
        return PacketBuilder.buildPacket(function, bytes);
    }
}
