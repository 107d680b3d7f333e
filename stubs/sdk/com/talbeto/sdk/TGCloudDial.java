// Stand-in for the TG watch SDK's TGCloudDial: a dial downloaded from the dial market.
package com.talbeto.sdk;

public class TGCloudDial extends TGDial {
    public TGCloudDial(int dialId, String filePath) {
        setDialId(dialId);
        setFilePath(filePath);
    }
}
