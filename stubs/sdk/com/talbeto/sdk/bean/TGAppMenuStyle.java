// Stand-in for the TG watch SDK bean TGAppMenuStyle (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGAppMenuStyle {
    private int style;
    public int getStyle() { return style; }
    public void setStyle(int style) { this.style = style; }
    private List<Integer> supportList;
    public List<Integer> getSupportList() { return supportList; }
    public void setSupportList(List<Integer> supportList) { this.supportList = supportList; }
}
