/*
 * Declares one inject method taking a DeviceService as its target.
 */
package app.telephony;

import com.valrevo.service.DeviceService;

public interface DeviceServiceComponent
{
    void inject(DeviceService target);
}
