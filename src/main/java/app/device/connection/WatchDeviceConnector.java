package app.device.connection;

import device.WatchGattCallback;

public interface WatchDeviceConnector {
  /**
   * Opens a session from WatchGattCallback instead of from a WatchDevice.
   */
  WatchSession connectSession(WatchGattCallback gattCallback);

  void disconnect();
}
