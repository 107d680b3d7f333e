package app.firmware.dfu;

import com.crrepa.ble.conn.type.CRPProtocolVersion;

/**
 * Description: 获取设备 DFU 协议版本监听.
 */
public interface ProtocolVersionListener {

    /**
     * DFU protocol version
     *
     * @param protocolVersion protocolVersion
     */
    void onProtocolVersion(CRPProtocolVersion protocolVersion);

}
