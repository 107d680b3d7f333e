/*
 * Declares one method that receives a DeviceFragment for injection.
 */
package app.device;

public interface DeviceFragmentInjector {
    void injectDeviceFragment(com.valrevo.device.DeviceFragment target);
}
