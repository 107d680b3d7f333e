/*
 * Single-method listener that delivers one CRPContactConfigInfo bean to its caller.
 */
package ble.callback;

import com.crrepa.ble.conn.bean.CRPContactConfigInfo;

public interface ContactConfigCallback {
    void onContactConfig(CRPContactConfigInfo info);
}
