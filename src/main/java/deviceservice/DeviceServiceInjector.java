/*
 * Each method writes its one argument straight into the matching field of the given DeviceService,
 * with no check of either value: a null instance throws a NullPointerException, and a null model
 * is stored as it is. The calls need no order, since each one touches only its own field, and
 * calling a method again replaces the model stored before.
 */
package deviceservice;

import com.valrevo.datasharing.googlefit.GoogleFitModel;
import com.valrevo.device.ConfigModel;
import com.valrevo.device.DeviceStateModel;
import com.valrevo.device.bt.BtModel;
import com.valrevo.device.gps.GpsModel;
import com.valrevo.devicelist.ManageModel;
import com.valrevo.download.DownloadModel;
import com.valrevo.health.HealthModel;
import com.valrevo.user.UserModel;
import com.valrevo.service.DeviceService;

/**
 * Sets DeviceService's injected fields, one static per field, as the service component calls them.
 */
public final class DeviceServiceInjector {
    /**
     * Holds only static methods, so the private constructor keeps it from being created.
     */
    private DeviceServiceInjector() {
    }

    /**
     * Writes the field directly, so DeviceService's fields must stay visible from this package.
     */
    public static void injectUserModel(DeviceService instance, UserModel userModel) {
        instance.userModel = userModel;
    }

    public static void injectBtModel(DeviceService instance, BtModel btModel) {
        instance.btModel = btModel;
    }

    public static void injectHealthModel(DeviceService instance, HealthModel healthModel) {
        instance.healthModel = healthModel;
    }

    public static void injectDeviceStateModel(DeviceService instance, DeviceStateModel deviceStateModel) {
        instance.deviceStateModel = deviceStateModel;
    }

    public static void injectConfigModel(DeviceService instance, ConfigModel configModel) {
        instance.configModel = configModel;
    }

    public static void injectDownloadModel(DeviceService instance, DownloadModel downloadModel) {
        instance.downloadModel = downloadModel;
    }

    public static void injectManageModel(DeviceService instance, ManageModel manageModel) {
        instance.manageModel = manageModel;
    }

    public static void injectGpsModel(DeviceService instance, GpsModel gpsModel) {
        instance.gpsModel = gpsModel;
    }

    public static void injectGoogleFitModel(DeviceService instance, GoogleFitModel googleFitModel) {
        instance.googleFitModel = googleFitModel;
    }
}
