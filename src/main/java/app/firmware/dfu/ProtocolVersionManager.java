/*
 * A singleton that turns the device's protocol-version string into a CRPProtocolVersion and hands
 * it, once per registration, to a ProtocolVersionListener such as DfuProtocolListener.
 */
package app.firmware.dfu;

import com.crrepa.ble.conn.type.CRPProtocolVersion;

import app.util.Logger;

import app.ble.parser.ProtocolVersionParser;

public class ProtocolVersionManager {
    public boolean versionReported = false;
    public ProtocolVersionListener listener;

    private ProtocolVersionManager() {
    }

    public static ProtocolVersionManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void onProtocolVersion(String value) {
        if (listener != null && !versionReported) {
            versionReported = true;
            Logger.debug("onProtocolVersion: " + value);
            // Parsing happens only on the call that delivers. Values that arrive with no listener,
            // or after the first delivery, are neither parsed nor kept.
            CRPProtocolVersion protocolVersion = ProtocolVersionParser.parseProtocolVersion(value);
            listener.onProtocolVersion(protocolVersion);
        }
    }

    /**
     * Resetting the flag lets the new listener receive the next reported version.
     */
    public void setListener(ProtocolVersionListener protocolVersionListener) {
        listener = protocolVersionListener;
        versionReported = false;
    }

    public static class InstanceHolder {

        public static final ProtocolVersionManager INSTANCE = new ProtocolVersionManager();

        private InstanceHolder() {
        }

        public static ProtocolVersionManager getInstance() {
            return INSTANCE;
        }
    }
}
