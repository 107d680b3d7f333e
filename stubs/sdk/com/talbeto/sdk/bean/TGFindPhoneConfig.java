// Stand-in for the TG watch SDK bean TGFindPhoneConfig (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGFindPhoneConfig {
    private boolean enable;
    public boolean isEnable() { return enable; }
    public boolean getEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
    private int timeout;
    public int getTimeout() { return timeout; }
    public void setTimeout(int timeout) { this.timeout = timeout; }
}
