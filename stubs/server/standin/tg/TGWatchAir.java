// Stand-in for the air between phone and TG watch: Robolectric's LE scanner, with the TG watch
// stand-in (com.talbeto.sdk.watch.TGWatch.onAir) advertising, so a scan the app starts finds it;
// a watch heard advertises again every second to every scan still running, as on a phone.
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
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.util.ArrayList;
import com.talbeto.sdk.watch.TGWatch;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

@Implements(BluetoothLeScanner.class)
public class TGWatchAir extends ShadowBluetoothLeScanner {
    /** addresses of the watches heard so far */
    private final java.util.Set<String> heard = new java.util.HashSet<>();
    private final List<ScanResult> onAir = new ArrayList<>();
    private boolean advertising;
    /** when each scan started: it hears an advertisement at its start, the next a second later */
    private final java.util.Map<ScanCallback, Long> since = new java.util.HashMap<>();

    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        TGWatch watch = TGWatch.onAir();
        if (watch != null) hearOnce(watch.getAddress(), watch.getName(), watch.advertisement(), -60);
        since.put(callback, SystemClock.uptimeMillis());
        super.startScan(filters, settings, callback);
        if (!advertising) {
            advertising = true;
            new Handler(Looper.getMainLooper()).postDelayed(this::advertise, 1000);
        }
    }

    /** The watch at this address is heard advertising, the first time a scan starts. */
    protected void hearOnce(String address, String name, byte[] advertisement, int rssi) {
        if (!heard.add(address)) return;
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        try {
            ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                    .invoke(null, (Object) advertisement);
            addScanResult(new ScanResult(device, record, rssi, SystemClock.elapsedRealtimeNanos()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void addScanResult(ScanResult result) {
        onAir.add(result);
        super.addScanResult(result);
    }

    /** Each watch heard advertises once more to each running scan whose filters it passes. */
    private void advertise() {
        advertising = !getActiveScans().isEmpty();
        for (ScanParams scan : new ArrayList<>(getActiveScans())) {
            if (scan.scanCallback() == null || SystemClock.uptimeMillis() - since.getOrDefault(scan.scanCallback(), 0L) < 1000) continue;
            for (ScanResult r : onAir) {
                // a callback may stop its scan on the first result
                if (getActiveScans().contains(scan) && (scan.scanFilters() == null || scan.scanFilters().isEmpty() || scan.scanFilters().stream().anyMatch(f -> f.matches(r)))) {
                    scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, r);
                }
            }
        }
        if (advertising) new Handler(Looper.getMainLooper()).postDelayed(this::advertise, 1000);
    }
}
