/*
 * Mutable holder of the values needed to connect to a device by address: the address, a fixed
 * service and characteristic UUID pair, a local name, a HID flag and a reconnect count. Builder
 * fills only the address and reconnect count and returns its own instance.
 */
package app.ota.gatt;

import java.util.Locale;
import java.util.UUID;

public class ConnectParams {
    // SDK通过address 方式连接设备时所需要的参数
    public String address;

    public UUID serviceUuid = UUID.fromString("0000d0ff-3c17-d293-8e48-14fe2e4da212");
    public UUID characteristicUuid = UUID.fromString("00006287-3c17-d293-8e48-14fe2e4da212");
    public String localName;

    /**
     * Defaults to one; DfuConnection.setConnectParams copies this value into its own retry
     * counter.
     */
    public int reconnectTimes = 1; // 重新连接次数

    public boolean hid; // 设备是否HID设备

    public String getAddress() {
        return address;
    }

    public void setReconnectTimes(int reconnectTimes) {
        this.reconnectTimes = reconnectTimes;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public UUID getCharacteristicUuid() {
        return characteristicUuid;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public String getLocalName() {
        return localName;
    }

    public int getReconnectTimes() {
        return reconnectTimes;
    }

    public boolean isHid() {
        return hid;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeviceInfo:\n");
        sb.append(String.format("localName=%s, address=%s\n", localName, address));
        sb.append(String.format("isHid=%b\n", hid));
        // Only this line pins Locale.US; the %s and %b lines use the default locale, and a null
        // name or address prints as "null".
        sb.append(String.format(Locale.US, "reconnectTimes=%d\n", reconnectTimes));

        return sb.toString();
    }

    public static class Builder {
        public ConnectParams info;

        public Builder() {
            this.info = new ConnectParams();
        }

        public Builder setReconnectTimes(int reconnectTimes) {
            this.info.setReconnectTimes(reconnectTimes);
            return this;
        }

        public Builder setAddress(String address) {
            this.info.setAddress(address);
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy, so later setter calls on this
         * builder still change it.
         */
        public ConnectParams build() {
            return info;
        }
    }
}
