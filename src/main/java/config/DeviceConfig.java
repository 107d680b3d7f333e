package config;

/** Transfer packet size the connected watch asked for; 0 until it has told one. */
public class DeviceConfig {
    private static final DeviceConfig INSTANCE = new DeviceConfig();
    public int packetSize;

    private DeviceConfig() {
    }

    public static DeviceConfig getInstance() {
        return INSTANCE;
    }

    public boolean hasPacketSize() {
        return packetSize > 0;
    }

    public int getPacketSize() {
        return packetSize;
    }
}
