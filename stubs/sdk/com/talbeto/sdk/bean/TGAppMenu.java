// Stand-in for the TG watch SDK bean TGAppMenu (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGAppMenu {
    private int id;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    private boolean visible;
    public boolean isVisible() { return visible; }
    public boolean getVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
