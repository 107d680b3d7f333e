// Stand-in for the MY watch SDK (com.crrepa, not served by any registry): bean
// CRPCustomizeWatchFaceInfo, a watch-face file and its index, sent by PrintWatchdog.

package com.crrepa.ble.conn.bean;

import java.io.File;

public class CRPCustomizeWatchFaceInfo {
    private final int type;
    private final File file;

    public CRPCustomizeWatchFaceInfo(int type, File file) {
        this.type = type;
        this.file = file;
    }

    public int getType() { return type; }
    public File getFile() { return file; }
}
