// Stand-in for the TG watch SDK bean TGProfile (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGProfile {
    private int height;
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    private int weight;
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    private int gender;
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    private Date birthday;
    public Date getBirthday() { return birthday; }
    public void setBirthday(Date birthday) { this.birthday = birthday; }
}
