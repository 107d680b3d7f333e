/*
 * Single-method listener that delivers one CRPFunctionInfo bean to its caller.
 */
package ble.callback;

import com.crrepa.ble.conn.bean.CRPFunctionInfo;

public interface FunctionInfoCallback {
    void onFunctionInfo(CRPFunctionInfo info);
}
