/*
 * Turns a raw contact-configuration packet into a CRPContactConfigInfo by reading the count, width
 * and height from fixed byte positions.
 */
package app.ble.parser;

import com.crrepa.ble.conn.bean.CRPContactConfigInfo;

/**
 * 解析联系人配置
 */
public class ContactConfigParser {

    private ContactConfigParser() {

    }

    public static CRPContactConfigInfo parseContactConfig(byte[] value) {
        // Index 3 is read, so at least four bytes are required; byte 0 is never read, and null or
        // shorter input yields null.
        if (value != null && 3 < value.length) {
            CRPContactConfigInfo contactConfigInfo = new CRPContactConfigInfo();
            byte count = value[1];
            // A count of zero marks the feature as unsupported, but the zero count is still
            // stored.
            contactConfigInfo.setSupported(count != 0x00);
            contactConfigInfo.setCount(count);
            contactConfigInfo.setWidth(value[2]);
            contactConfigInfo.setHeight(value[3]);
            return contactConfigInfo;
        }
        return null;
    }
}
