// Stand-in for the TG watch SDK bean TGMyDials (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGMyDials {
    private List<ItemBean> items;
    public List<ItemBean> getItems() { return items; }
    public void setItems(List<ItemBean> items) { this.items = items; }

    public static class ItemBean {
        private int flag;
        public int getFlag() { return flag; }
        public void setFlag(int flag) { this.flag = flag; }
        private int dialId;
        public int getDialId() { return dialId; }
        public void setDialId(int dialId) { this.dialId = dialId; }
        private boolean canDelete;
        public boolean isCanDelete() { return canDelete; }
        public boolean getCanDelete() { return canDelete; }
        public void setCanDelete(boolean canDelete) { this.canDelete = canDelete; }
    }
}
