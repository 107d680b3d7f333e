// Stand-in for the TG watch SDK bean TGWorkoutSupportList (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGWorkoutSupportList {
    private List<Integer> items;
    public List<Integer> getItems() { return items; }
    public void setItems(List<Integer> items) { this.items = items; }
}
