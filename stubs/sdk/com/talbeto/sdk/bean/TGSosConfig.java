// Stand-in for the TG watch SDK bean TGSosConfig (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGSosConfig {
    private String name;
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    private String phoneNum;
    public String getPhoneNum() { return phoneNum; }
    public void setPhoneNum(String phoneNum) { this.phoneNum = phoneNum; }
}
