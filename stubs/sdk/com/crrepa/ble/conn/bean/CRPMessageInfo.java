// Stand-in for the MY watch SDK (com.crrepa, not served by any registry): bean CRPMessageInfo.
// A plain data holder with the members the app calls; app.message.MessageUtils encodes it.

package com.crrepa.ble.conn.bean;

public class CRPMessageInfo {
    private int type;
    private String message;
    private int versionCode;
    private boolean hs;
    private boolean smallScreen;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public int getVersionCode() { return versionCode; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public boolean isHs() { return hs; }
    public void setHs(boolean hs) { this.hs = hs; }
    public boolean isSmallScreen() { return smallScreen; }
    public void setSmallScreen(boolean smallScreen) { this.smallScreen = smallScreen; }
}
