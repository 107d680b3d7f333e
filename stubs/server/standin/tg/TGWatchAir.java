// Stand-in for the air between phone and TG watch: Robolectric's LE scanner, with the TG watch
// stand-in (com.talbeto.sdk.watch.TGWatch.onAir) advertising, so a scan the app starts finds it.
package standin.tg;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;
import com.talbeto.sdk.watch.TGWatch;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

@Implements(BluetoothLeScanner.class)
public class TGWatchAir extends ShadowBluetoothLeScanner {
    private boolean heard;

    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        TGWatch watch = TGWatch.onAir();
        if (watch != null && !heard) {
            heard = true;
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.getAddress());
            shadowOf(device).setName(watch.getName());
            try {
                ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                        .invoke(null, (Object) watch.advertisement());
                addScanResult(new ScanResult(device, record, -60, SystemClock.elapsedRealtimeNanos()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        super.startScan(filters, settings, callback);
    }
}
