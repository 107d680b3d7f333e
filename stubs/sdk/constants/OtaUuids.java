// Stand-in for the Realtek DFU SDK's OTA UUIDs (constants.OtaUuids). The OTA and info services are the
// ones app.ota.gatt.ConnectParams names; the characteristic UUIDs are the stand-in's own, on the same base.
// The device info characteristic (info service) reads: ic type (1), update bank (1), application image
// version (2, little-endian), Bluetooth address (6, as written). The DFU proxy writes commands to the
// control point and the image to the data characteristic (see dfuproxy.DfuProxy).
package constants;

import java.util.UUID;

public interface OtaUuids {
    UUID OTA_SERVICE = UUID.fromString("0000d0ff-3c17-d293-8e48-14fe2e4da212");
    UUID INFO_SERVICE = UUID.fromString("00006287-3c17-d293-8e48-14fe2e4da212");
    UUID PROTOCOL_TYPE_CHARACTERISTIC = UUID.fromString("0000ffd0-3c17-d293-8e48-14fe2e4da212");
    UUID DEVICE_INFO_CHARACTERISTIC = UUID.fromString("0000ffd1-3c17-d293-8e48-14fe2e4da212");
    UUID CONTROL_POINT_CHARACTERISTIC = UUID.fromString("0000ffd2-3c17-d293-8e48-14fe2e4da212");
    UUID DATA_CHARACTERISTIC = UUID.fromString("0000ffd3-3c17-d293-8e48-14fe2e4da212");
    UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
