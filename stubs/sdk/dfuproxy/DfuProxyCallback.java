// Stand-in for the Realtek DFU SDK's DFU proxy callback (dfuproxy.DfuProxyCallback): what the proxy
// reports to its client.
package dfuproxy;

import com.realsil.sdk.dfu.deviceinfo.d;
import com.realsil.sdk.dfu.deviceinfo.g;
import com.realsil.sdk.dfu.deviceinfo.i;

public abstract class DfuProxyCallback {
    /** The proxy is ready (connected true, with the proxy) or gone. */
    public abstract void onServiceConnectionStateChanged(boolean connected, DfuProxy dfuProxy);

    /** The update failed with the code. */
    public abstract void onProxyError(int code);

    /** The update's process state changed: DfuProxy.PROGRESS_COMPLETED at its end. */
    public void onProgress(int type, i progressInfo) {
    }

    /** More of the image reached the device. */
    public void onTargetInfo(d targetInfo, i progressInfo) {
    }

    public void onDeviceInfo(g deviceInfo) {
    }
}
