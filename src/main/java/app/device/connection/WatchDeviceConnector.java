package app.device.connection;

import device.ConnectionParams;

public interface WatchDeviceConnector {
  /**
   * Opens a session from ConnectionParams instead of from a WatchDevice.
   */
  WatchSession connectSession(ConnectionParams params);

  void disconnect();
}
