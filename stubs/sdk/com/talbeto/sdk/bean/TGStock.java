// Stand-in for the TG watch SDK bean TGStock (com.talbeto.sdk.bean): the fields the SDK's parsers fill.
package com.talbeto.sdk.bean;

public class TGStock {
    private float current;
    public float getCurrent() { return current; }
    public void setCurrent(float current) { this.current = current; }
    private float fluctuates;
    public float getFluctuates() { return fluctuates; }
    public void setFluctuates(float fluctuates) { this.fluctuates = fluctuates; }
    private float percent;
    public float getPercent() { return percent; }
    public void setPercent(float percent) { this.percent = percent; }
    private String code;
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    private String name;
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
