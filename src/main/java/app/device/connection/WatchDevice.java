/*
 * Contract for a watch peer: connection state, address, name, opening a WatchSession, and
 * disconnecting.
 */
package app.device.connection;

public interface WatchDevice {
  boolean isConnected();

  String getAddress();

  String getName();

  WatchSession connect();

  void disconnect();
}
