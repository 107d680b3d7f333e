/*
 * Drives a firmware update through the app.ota.gatt DfuManager engine and reports the outcome to
 * an ErrorCallback. startUpgrade stores the address and firmware path, binds the engine's service
 * with a ControllerCallback and signals onStart. The engine then reports states back. When the
 * service connects, the controller passes connect parameters; at state 1024 it checks the firmware
 * image against the device and starts the transfer; later callbacks become progress, start,
 * completion and error notifications. The listener must be set first, and the address and
 * firmwarePath fields carry state between these asynchronous steps.
 */
package dfu;

import android.content.Context;
import android.text.TextUtils;

import com.realsil.sdk.dfu.b;
import com.realsil.sdk.dfu.deviceinfo.c;
import com.realsil.sdk.dfu.deviceinfo.d;
import com.realsil.sdk.dfu.deviceinfo.g;
import com.realsil.sdk.dfu.deviceinfo.i;

import java.io.File;
import java.lang.ref.WeakReference;

import app.ota.gatt.ConnectParams;
import app.util.ByteUtils;
import app.util.Logger;

import app.dfu.image.ImageFactory;

import com.realsil.sdk.dfu.image.ImageBundle;

import callback.ErrorCallback;

import core.CoreConfig;
import core.CoreInitializer;

import config.DebugFlags;

import firmware.CompatibilityChecker;
import firmware.FileParams;

public class DfuController {

    /**
     * Created once with the controller and passed to bindDfuService, so engine events for this
     * controller arrive through this object.
     */
    public ControllerCallback callback = new ControllerCallback(this);
    public app.ota.gatt.DfuManager dfuEngine;
    /**
     * Set by startUpgrade and read later by connect and checkFirmware when engine callbacks
     * arrive.
     */
    public String address;
    public String firmwarePath;
    /**
     * Must be set through setListener before startUpgrade, because startUpgrade, notifyProgress,
     * reportError and notifyStart call it without a null check.
     */
    public ErrorCallback listener;

    /**
     * Runs the core initialization with debug and logging turned off, clears DebugFlags, and only
     * then gets the engine instance for this context.
     */
    public DfuController(Context context) {
        CoreInitializer.initialize(
                context, new CoreConfig.Builder()
                        .setDebugEnabled(false).setLogEnabled(false)
                        .setLogTag("RTK_OTA").build()
        );
        DebugFlags.enabled = false;
        dfuEngine = app.ota.gatt.DfuManager.getInstance(context);
    }

    /**
     * Holds the controller through a WeakReference so the registered callback does not by itself
     * keep the controller reachable. onStateChanged, onError and onTargetInfo log and return when
     * the reference has been cleared.
     */
    public static class ControllerCallback extends app.ota.gatt.DfuSession.Callback {

        public WeakReference<DfuController> controllerRef;

        public ControllerCallback(DfuController controller) {
            this.controllerRef = new WeakReference<>(controller);
        }


        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);

            Logger.error("onStateChanged state: " + state);
            DfuController controller = controllerRef.get();
            if (controller == null) {
                Logger.error("RtkDfuController is null!");
                return;
            }
            // Only three states lead to action: service connection sends the connect parameters,
            // 1024 runs checkFirmware, and 4097 calls notifyStart, which fires listener.onFinish.
            // Any other state is only logged.
            switch (state){
                case app.ota.gatt.DfuSession.STATE_INIT_SERVICE_CONNECTED:
                    handleConnect(controller);
                    break;
                case 1024:
                    handleReady(controller);
                    break;
                case 4097:
                    handleStart(controller);
                    break;
            }
        }

        @Override
        public void onError(int source, int errorCode) {
            super.onError(source, errorCode);
            Logger.debug(source + "--" + errorCode);
            DfuController controller = controllerRef.get();
            if (controller == null) {
                Logger.error("RtkDfuController is null!");
                return;
            }
            // Every engine error, whatever its source and code, reaches the listener as code 23
            // with the same message; the original values are only logged.
            handleError(controller, 23, "file trans failed");
        }

        @Override
        public void onProgress(int state, i transferInfo) {
            super.onProgress(state, transferInfo);
            Logger.debug("onProcessStateChanged: " + state);
            // Only state 258 counts as completion; other progress states are only logged.
            if (state == 258) {
                DfuController controller = controllerRef.get();
                handleComplete(controller);
            }

        }

        @Override
        public void onTargetInfo(d targetInfo) {
            super.onTargetInfo(targetInfo);
            DfuController controller = controllerRef.get();
            if (controller == null) {
                Logger.error("RtkDfuController is null!");
                return;
            }
            // The int read from the argument is passed on as the progress value, and
            // notifyProgress adds 1F as the listener's second argument.
            int progress = targetInfo.OooOOOo();
            Logger.debug("onProgressChanged: " + progress);
            handleProgress(controller, progress);
        }

    }

    /**
     * These static handlers only forward from the callback to the matching instance method of the
     * controller it resolved.
     */
    public static void handleReady(DfuController controller) {
        controller.checkFirmware();
    }

    public static void handleProgress(DfuController controller, int progress) {
        controller.notifyProgress(progress);
    }


    public static void handleConnect(DfuController controller) {
        controller.connect();
    }

    public static void handleStart(DfuController controller) {
        controller.notifyStart();
    }

    public static void handleError(DfuController controller, int errorCode, String reason) {
        controller.reportError(errorCode, reason);
    }

    public static void handleComplete(DfuController controller) {
        controller.notifyComplete();
    }

    public final void notifyProgress(int progress) {
        listener.onProgress(progress, 1F);
    }

    public final void notifyComplete() {
        // notifyComplete is the only notify method that tolerates a missing listener; the others
        // call it directly.
        if (listener==null){
            return;
        }
        listener.onSuccess();
    }

    public final void reportError(int errorCode, String msg) {
        listener.onError(errorCode, msg);
    }

    public final void notifyStart() {
        listener.onFinish();
    }

    /**
     * Overwrites the address and path left by any earlier upgrade before binding the service;
     * firmware must be non-null because getAbsolutePath is called on it.
     */
    public void startUpgrade(String deviceAddress, File firmware) {

        this.address = deviceAddress;
        this.firmwarePath = firmware.getAbsolutePath();
        dfuEngine.bindDfuService(callback);
        listener.onStart();
    }

    public void setListener(ErrorCallback listener) {
        this.listener = listener;
    }

    public final void connect() {
        // TextUtils.isEmpty is true for both null and empty strings, so either case reports code
        // 18 and passes no parameters to the engine.
        if (TextUtils.isEmpty(address)) {
            reportError(18, "The device's Mac address is null!");
            Logger.error("address is null!");
            return;
        }
        // Requests 5 reconnect attempts to the stored address.
        ConnectParams info = new ConnectParams.Builder()
                .setAddress(address)
                .setReconnectTimes(5)
                .build();
        dfuEngine.setConnectParams(info);
    }

    public final void checkFirmware() {
        // A missing path stops here with code 17, before the engine's device info is read.
        if (TextUtils.isEmpty(firmwarePath)) {
            reportError(17, "Firmware is null!");
            return;
        }

        g deviceInfo = dfuEngine.getOtaDeviceInfo();
        int appVersion = deviceInfo.OooOOOO();
        int batteryLevel = deviceInfo.OooOOo0();

        byte[] deviceMac = deviceInfo.OooOoO0();
        Logger.debug("appVersion: " + appVersion);
        Logger.debug("batteryLevel: " + batteryLevel);
        Logger.debug("deviceMac: " + ByteUtils.toHexString(deviceMac));
        // Image parsing uses fixed settings: the IC check and version check are off, the section
        // size check is on, the suffix is BIN, and the device info is passed as the protocol type.
        FileParams fileParams = new FileParams.FileParamsBuilder()
                .setPrimaryIcType(3)
                .setFileLocation(0)
                .setFilePath(firmwarePath)
                .setSuffix("BIN")
                .setProtocolType(deviceInfo)
                .setIcCheckEnabled(false)
                .setSectionSizeCheckEnabled(true)
                .setVersionCheckEnabled(false)
                .build();
        try {
            ImageBundle imageBundle = ImageFactory.create(fileParams);

            int result = CompatibilityChecker.checkCompatibility(deviceInfo, imageBundle);
            Logger.debug("image check:" + result);
            Logger.debug("image supportBinInputStreams:" + imageBundle.supportBinInputStreams);
            Logger.debug("image supportBinInputStreams size:" + (imageBundle.supportBinInputStreams == null ? 0 : imageBundle.supportBinInputStreams.size()));
            // The image is accepted only when the compatibility check returns 0 and at least one
            // bin stream exists; a null list counts as empty.
            if (result != 0
                    || imageBundle.supportBinInputStreams == null
                    || imageBundle.supportBinInputStreams.size() <= 0) {
                reportError(17, "Firmware is error!");
                return;
            }

            c upgradeParams = new c();
            upgradeParams.OooOo(firmwarePath);
            upgradeParams.OooOooO(0);
            upgradeParams.OooOOOo(false);
            upgradeParams.OooOOOO(address);
            upgradeParams.Oooo0OO(0);
            // The address and path from startUpgrade go into the start request along with fixed
            // zero and false settings.
            dfuEngine.startDfu(upgradeParams);
        } catch (b e) {
            e.printStackTrace();
            // A parse failure drops the stored connect parameters and reports the same code 17 as
            // a rejected image.
            dfuEngine.clearConnectParams();
            reportError(17, "Firmware is error!");
        }

    }


}
