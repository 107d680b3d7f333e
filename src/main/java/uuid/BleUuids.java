package uuid;

import java.util.UUID;

/** Holds the Client Characteristic Configuration descriptor UUID the notify setup writes. */
public class BleUuids {
    public static final UUID descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private BleUuids() {
    }
}
