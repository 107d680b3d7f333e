package com.melrenia.zhbraceletsdk.service;

import java.util.UUID;

/**
 * GATT layout of the ZH bracelet as the commander writes and reads it: the main and alternate
 * command services, the theme (dial) service and the protobuf service with its four channels.
 */
public final class ZhBraceletProfile {
    private ZhBraceletProfile() {}

    private static UUID uuid(int id) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", id));
    }

    public static final UUID SERVICE_MAIN = uuid(0x6e400001);
    public static final UUID CHAR_WRITE_MAIN = uuid(0x6e400002);
    public static final UUID CHAR_NOTIFY_MAIN = uuid(0x6e400003);
    public static final UUID SERVICE_ALT = uuid(0x0000fee7);
    public static final UUID CHAR_WRITE_ALT = uuid(0x0000fec7);
    public static final UUID CHAR_NOTIFY_ALT = uuid(0x0000fec8);
    public static final UUID SERVICE_THEME = uuid(0x0000feea);
    public static final UUID CHAR_THEME_WRITE = uuid(0x0000fee9);
    public static final UUID CHAR_THEME_NOTIFY = uuid(0x0000fee8);
    public static final UUID SERVICE_PROTO = uuid(0x0000fe68);
    public static final UUID CHAR_PROTO_1 = uuid(0x0000fe61);
    public static final UUID CHAR_PROTO_2 = uuid(0x0000fe62);
    public static final UUID CHAR_PROTO_3 = uuid(0x0000fe63);
    public static final UUID CHAR_PROTO_4 = uuid(0x0000fe64);
}
