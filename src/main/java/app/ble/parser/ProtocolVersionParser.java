/*
 * Maps a device name to a protocol version: the exact name MOYOUNG-V2 gives V2, and any other
 * name, including null, gives V1.
 */
package app.ble.parser;

import android.text.TextUtils;

import com.crrepa.ble.conn.type.CRPProtocolVersion;

public class ProtocolVersionParser {

    private ProtocolVersionParser() {

    }

    public static CRPProtocolVersion parseProtocolVersion(String name) {
        if (TextUtils.equals("MOYOUNG-V2", name)) {
            return CRPProtocolVersion.V2;
        } else {
            return CRPProtocolVersion.V1;
        }
    }

}
