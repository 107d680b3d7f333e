// Stand-in for the TG watch SDK's TGDial: a dial file to install on the watch.
package com.talbeto.sdk;

public class TGDial {
    private int dialId;
    private String filePath;
    private int replacedDialId;
    private boolean dynamicDial;

    public int getDialId() { return dialId; }
    public void setDialId(int dialId) { this.dialId = dialId; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public int getReplacedDialId() { return replacedDialId; }
    public void setReplacedDialId(int replacedDialId) { this.replacedDialId = replacedDialId; }
    public boolean isDynamicDial() { return dynamicDial; }
    public void setDynamicDial(boolean dynamicDial) { this.dynamicDial = dynamicDial; }
}
