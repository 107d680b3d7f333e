// Stand-in for the Realtek DFU SDK's OTA processor of devices without a protocol type characteristic
// (protocol.OtaProcessorLegacy): protocol type as given; the BeeTgt02 target reads its device info the
// same way.
package protocol;

public class OtaProcessorLegacy extends OtaProcessor {
    public OtaProcessorLegacy(int protocolType, boolean beeTgt02) {
        super(protocolType);
    }
}
