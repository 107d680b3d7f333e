// Stand-in for the TG watch SDK bean TGBindResult (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGBindResult {
    private int result;
    public int getResult() { return result; }
    public void setResult(int result) { this.result = result; }
    private String randomData;
    public String getRandomData() { return randomData; }
    public void setRandomData(String randomData) { this.randomData = randomData; }
}
