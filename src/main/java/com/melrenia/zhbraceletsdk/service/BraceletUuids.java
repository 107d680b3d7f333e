package com.melrenia.zhbraceletsdk.service;

import java.util.UUID;

/**
 * The same GATT layout under the names the service uses while discovering services and enabling
 * notifications. On the alternate service the service's "notify" name is the commander's write
 * characteristic; on the theme service notifications are enabled on the commander's notify one.
 */
final class BraceletUuids {
    private BraceletUuids() {}

    static final UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final UUID systemServiceUuid = ZhBraceletProfile.SERVICE_MAIN;
    static final UUID systemCharUuid = ZhBraceletProfile.CHAR_WRITE_MAIN;
    static final UUID systemNotifyUuid = ZhBraceletProfile.CHAR_NOTIFY_MAIN;
    static final UUID bigServiceUuid = ZhBraceletProfile.SERVICE_ALT;
    static final UUID bigCharUuid = ZhBraceletProfile.CHAR_NOTIFY_ALT;
    static final UUID bigNotifyUuid = ZhBraceletProfile.CHAR_WRITE_ALT;
    static final UUID themeServiceUuid = ZhBraceletProfile.SERVICE_THEME;
    static final UUID themeWriteUuid = ZhBraceletProfile.CHAR_THEME_NOTIFY;
    static final UUID themeNotifyUuid = ZhBraceletProfile.CHAR_THEME_WRITE;
    static final UUID protobufServiceUuid = ZhBraceletProfile.SERVICE_PROTO;
    static final UUID protoReadUuid = ZhBraceletProfile.CHAR_PROTO_1;
    static final UUID protoWriteUuid = ZhBraceletProfile.CHAR_PROTO_2;
    static final UUID protoNotifyUuid = ZhBraceletProfile.CHAR_PROTO_3;
    static final UUID protoIndicateUuid = ZhBraceletProfile.CHAR_PROTO_4;
}
