// Stand-in for the TG watch SDK bean TGVersionInfo (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGVersionInfo {
    private String version;
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    private String detailVersion;
    public String getDetailVersion() { return detailVersion; }
    public void setDetailVersion(String detailVersion) { this.detailVersion = detailVersion; }
}
