// Stand-in for the TG watch SDK bean TGSyncBlockGps (com.talbeto.sdk.bean): the fields the SDK's parsers fill.
package com.talbeto.sdk.bean;

public class TGSyncBlockGps {
    private int totalPkg;
    public int getTotalPkg() { return totalPkg; }
    public void setTotalPkg(int totalPkg) { this.totalPkg = totalPkg; }
    private int pkgIndex;
    public int getPkgIndex() { return pkgIndex; }
    public void setPkgIndex(int pkgIndex) { this.pkgIndex = pkgIndex; }
    private TGSyncGps gpsData;
    public TGSyncGps getGpsData() { return gpsData; }
    public void setGpsData(TGSyncGps gpsData) { this.gpsData = gpsData; }
}
