// Stand-in for the TG watch SDK bean TGMtuInfo (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGMtuInfo {
    private int dleLength;
    public int getDleLength() { return dleLength; }
    public void setDleLength(int dleLength) { this.dleLength = dleLength; }
    private int phySpeed;
    public int getPhySpeed() { return phySpeed; }
    public void setPhySpeed(int phySpeed) { this.phySpeed = phySpeed; }
    private int rxMtu;
    public int getRxMtu() { return rxMtu; }
    public void setRxMtu(int rxMtu) { this.rxMtu = rxMtu; }
    private int txMtu;
    public int getTxMtu() { return txMtu; }
    public void setTxMtu(int txMtu) { this.txMtu = txMtu; }
}
