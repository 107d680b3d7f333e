/*
 * Static helpers that post GATT teardown to TaskScheduler with zero delay instead of running it on
 * the caller's thread: closeGatt refreshes the device cache and then closes, while disconnectGatt
 * only disconnects. A null client is ignored inside the posted task.
 */
package ble2;

import android.bluetooth.BluetoothGatt;

import java.lang.reflect.Method;

import app.util.Logger;

import scheduler.TaskScheduler;

/**
 * GATT工具类
 */
public class GattUtils {

    private GattUtils() {

    }

    public static void refreshGatt(BluetoothGatt gatt) {
        invokeRefresh(gatt);
    }

    /**
     * Close GATT client
     *
     * @param gatt GATT client
     */
    public synchronized static void closeGatt(final BluetoothGatt gatt) {
        // 异步执行关闭操作
        TaskScheduler.post(new Runnable() {
            @Override
            public void run() {
                if (gatt != null) {
                    // Refresh device
                    GattUtils.refreshGatt(gatt);
                    // The refresh has to come first, because close releases the client that the
                    // refresh is invoked on.
                    gatt.close();
                }
            }
        }, 0);
    }

    /**
     * 断开GATT 连接
     *
     * @param gatt BluetoothGatt
     */
    public synchronized static void disconnectGatt(final BluetoothGatt gatt) {
        TaskScheduler.post(new Runnable() {
            @Override
            public void run() {
                if (gatt != null) {
                    gatt.disconnect();
                }
            }
        }, 0);
    }

    // Refresh device
    public static void invokeRefresh(BluetoothGatt gatt) {
        try {
            // getMethod throws NoSuchMethodException rather than returning null when refresh is
            // absent; that exception and any failure of the reflective call are logged and
            // swallowed below.
            Method localMethod = BluetoothGatt.class.getMethod("refresh");
            if ((localMethod != null) && (gatt != null)) {
                boolean bool = (Boolean) localMethod.invoke(gatt);
                Logger.info("refreshDeviceCache, is success:  " + bool);
            }
        } catch (Exception localException) {
            Logger.info("exception occur while refreshing device: " + localException.getMessage());
            localException.printStackTrace();
        }
    }
}
