// Stand-in for the MY watch SDK (com.crrepa, not served by any registry): bean CRPFunctionInfo.
// A plain data holder with the members the app calls; the app's own parsers fill it.

package com.crrepa.ble.conn.bean;

import java.util.List;

public class CRPFunctionInfo {
    private boolean displayFunction;
    private List<Integer> functionList;

    public CRPFunctionInfo() {
    }

    public boolean isDisplayFunction() {
        return displayFunction;
    }

    public void setDisplayFunction(boolean displayFunction) {
        this.displayFunction = displayFunction;
    }

    public List<Integer> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(List<Integer> functionList) {
        this.functionList = functionList;
    }
}
