// Stand-in for the TG watch SDK bean TGContacts: one contact, with its UTF-8 wire form.
package com.talbeto.sdk.bean;

import java.nio.charset.StandardCharsets;

public class TGContacts {
    private String name;
    private String phoneNum;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhoneNum() { return phoneNum; }
    public void setPhoneNum(String phoneNum) { this.phoneNum = phoneNum; }

    public byte[] getNameBytes() { return name == null ? new byte[0] : name.getBytes(StandardCharsets.UTF_8); }
    public int getNameLen() { return getNameBytes().length; }
    public byte[] getPhoneNumBytes() { return phoneNum == null ? new byte[0] : phoneNum.getBytes(StandardCharsets.UTF_8); }
    public int getPhoneNumLen() { return getPhoneNumBytes().length; }
}
