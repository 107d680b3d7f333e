/*
 * Static helpers that each assign one model object to the matching field of a given DeviceService.
 * DeviceService lives in another package, so every field written here must be public there. The
 * setters are independent, so they can run in any order. injectMembers itself writes nothing, so a
 * service is only populated when callers invoke each setter they need.
 */
package app.telephony;

import com.valrevo.datasharing.googlefit.GoogleFitModel;
import com.valrevo.device.ConfigModel;
import com.valrevo.device.DeviceStateModel;
import com.valrevo.device.bt.BtModel;
import com.valrevo.device.gps.GpsModel;
import com.valrevo.devicelist.ManageModel;
import com.valrevo.download.DownloadModel;
import com.valrevo.health.HealthModel;
import com.valrevo.service.DeviceService;
import com.valrevo.user.UserModel;

import dagger.MembersInjector;

public final class DeviceServiceMembers implements MembersInjector<DeviceService>
{
  @Override
  public void injectMembers(DeviceService deviceService)
  {
    // Fields are set through the static setters below.
  }
  
  /**
   * The value is stored as given with no null check, and a later call replaces an earlier one.
   */
  public static void setBtModel(DeviceService deviceService, BtModel btModel)
  {
    deviceService.btModel = btModel;
  }
  
  /**
   * Like the other setters, this assigns one field and returns; it reads no other state.
   */
  public static void setConfigModel(DeviceService deviceService, ConfigModel configModel)
  {
    deviceService.configModel = configModel;
  }
  
  public static void setDeviceStateModel(DeviceService deviceService, DeviceStateModel deviceStateModel)
  {
    deviceService.deviceStateModel = deviceStateModel;
  }
  
  public static void setDownloadModel(DeviceService deviceService, DownloadModel downloadModel)
  {
    deviceService.downloadModel = downloadModel;
  }
  
  public static void setGoogleFitModel(DeviceService deviceService, GoogleFitModel googleFitModel)
  {
    deviceService.googleFitModel = googleFitModel;
  }
  
  public static void setGpsModel(DeviceService deviceService, GpsModel gpsModel)
  {
    deviceService.gpsModel = gpsModel;
  }
  
  public static void setHealthModel(DeviceService deviceService, HealthModel healthModel)
  {
    deviceService.healthModel = healthModel;
  }
  
  public static void setManageModel(DeviceService deviceService, ManageModel manageModel)
  {
    deviceService.manageModel = manageModel;
  }
  
  public static void setUserModel(DeviceService deviceService, UserModel userModel)
  {
    deviceService.userModel = userModel;
  }
}
