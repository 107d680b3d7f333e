// Stand-in for the MY watch SDK (com.crrepa, not served by any registry): protocol version type.
// A plain data holder with the members the app calls; the app's own parsers fill it.

package com.crrepa.ble.conn.type;

public enum CRPProtocolVersion {
    V1, V2
}
