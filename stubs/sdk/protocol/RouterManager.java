// Stand-in for the Realtek DFU SDK's OTA processor of protocol type 0x10 (protocol.RouterManager).
package protocol;

public class RouterManager extends OtaProcessor {
    public RouterManager() {
        super(0x10);
    }
}
