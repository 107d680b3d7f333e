// Stand-in for the TG watch SDK bean TGDevice: the watch a client connected to.
package com.talbeto.sdk.bean;

public class TGDevice {
    private final String name;
    private final String address;

    public TGDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() { return name; }
    public String getAddress() { return address; }
}
