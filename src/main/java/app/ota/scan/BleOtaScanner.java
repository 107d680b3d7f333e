/*
 * Finds a firmware-update target by BLE scanning and prepares the image streams to send to it.
 * findRemoteDevice or scanLeDevice sets a scan mode, starts the scanner and blocks on scanLock.
 * The LeScanCallback inner class passes each result to handleScanResult, which matches it against
 * the configured address or device MAC, stops the scan and wakes the waiting thread.
 * loadImageStreams builds the stream list from the OTA config and calls selectNextImage, which
 * picks the current and next stream using the progress file index and the ids in otaImageIds.
 */
package app.ota.scan;

import lescan.ScanCallback2;
import lescan.ScanRecordParser;
import lescan.ScanResult2;

import log.Logger;

import scanner.LeScanner;
import scanner.ScanConfig;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.realsil.sdk.dfu.b;
import com.realsil.sdk.dfu.deviceinfo.c;
import com.realsil.sdk.dfu.deviceinfo.g;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import hex.HexUtil;
import address.AddressUtil;

import app.dfu.image.ImageFactory;
import app.ota.callback.ScanHelper;
import app.ota.gatt.DfuUtils;
import firmware.FileParams;
import firmware.MpHeaderInputStream;

public abstract class BleOtaScanner extends BleDeviceBase {
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    public LeScanner leScanner;
    /**
     * Written by the scan start and stop calls and read by the scan callback; volatile so a stop
     * is seen at once and later results are dropped.
     */
    public volatile boolean leScanning;
    public LeScanCallback scanCallback;
    /**
     * Guards deviceFound; handleScanResult notifies on it and both scan methods wait on it.
     */
    public final Object scanLock = new Object();
    public volatile boolean deviceFound = false;

    /**
     * Reallocated only when the progress file index is 0, so ids stored in it survive later
     * loadImageStreams calls for the same session; selectNextImage skips any image whose id it
     * finds here.
     */
    public int[] otaImageIds;

    public BleOtaScanner(Context context, c config,
                         ScanHelper scanHelper) {
        super(context, config, scanHelper);
        // This runs during construction, so a subclass's getScanConfig is called before that
        // subclass's own field initializers have run.
        initBluetooth();
    }

    @Override
    public void initBluetooth() {
        super.initBluetooth();
        // deviceInfo is replaced on every call, even when the Bluetooth setup below fails.
        deviceInfo = new g(config, 2);

        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Logger.error("Unable to initialize BluetoothManager.");
                // Returning here leaves leScanner null; startLeScan then creates the scanner
                // lazily.
                return;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Logger.error("Unable to obtain a BluetoothAdapter.");
            return;
        }

        ScanConfig scanConfig = getScanConfig();
        createScanner(scanConfig);
    }

    @Override
    public int validateAddress() {
        int ret = super.validateAddress();
        if (ret != 0) {
            return ret;
        }

        // The base check runs first and its nonzero code wins; only a malformed Bluetooth address
        // string yields 4112 here.
        if (!BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            // The address itself is logged only in debug mode.
            if (debugEnabled) {
                Logger.error("invalid address: "
                        + deviceAddress);
            } else {
                Logger.error("invalid address: ");
            }

            return 4112;
        }
        return 0;
    }

    public void handleScanResult(ScanResult2 result) {
        BluetoothDevice device = result.getDevice();
        boolean isFound = false;
        ScanRecordParser specScanRecord = ScanRecordParser.parse(result
                .getScanRecord());
        // Mode 519 matches the device through its manufacturer data, and mode 515 through its
        // advertised address. Any other mode drops the result without touching deviceFound.
        switch (scanMode) {
            case 519: {
                if (specScanRecord == null) {
                    Logger.warn("ignore , specScanRecord is null");
                    return;
                }
                Logger.debug(debugEnabled, specScanRecord.toString());
                // A null result means the record has no entry for the configured manufacturer id,
                // so the device is not a candidate.
                byte[] manufacturerSpecificData = specScanRecord
                        .getManufacturerData(getOtaConfig()
                                .getManufacturerId());

                if (manufacturerSpecificData == null) {
                    Logger.warn("no match manufacture data found");
                    return;
                }

                Logger.debug(debugEnabled, "manufacturerSpecificData="
                        + HexUtil.toHexString(manufacturerSpecificData));
                // For these IC types the raw manufacturer bytes must equal the stored device MAC
                // byte for byte. For the rest they are converted to an address string and compared
                // with deviceAddress.
                if (getDeviceInfo().icType == 5
                        || getDeviceInfo().icType == 9
                        || getDeviceInfo().icType == 4
                        || getDeviceInfo().icType == 6
                        || getDeviceInfo().icType == 7
                        || getDeviceInfo().icType == 8) {
                    Logger.debug(debugEnabled, "deviceMac= " + HexUtil.fromBytes(getDeviceInfo().getDeviceMac()));
                    isFound = Arrays.equals(manufacturerSpecificData,
                            getDeviceInfo().getDeviceMac());
                } else {
                    String manufacturerAddr = AddressUtil
                            .fromBytes(manufacturerSpecificData);
                    Logger.debug(debugEnabled, "manufacturerAddr= " + manufacturerAddr + ", mDeviceAddress= " + deviceAddress);
                    if ((manufacturerAddr != null)
                            && manufacturerAddr.equals(deviceAddress)) {
                        isFound = true;
                    } else {
                        isFound = false;
                    }
                }
                break;
            }
            case 515: {
                // Outside OTA mode 18 the match is simply the advertiser's address against
                // deviceAddress, and a null deviceAddress never matches.
                if (otaMode != 18) {
                    String deviceName = deviceAddress;
                    isFound = deviceName != null && deviceName.equals(device.getAddress());
                    break;
                }

                if (specScanRecord == null) {
                    Logger.warn("ignore , specScanRecord is null");
                    return;
                }

                Logger.debug(specScanRecord.toString());
                byte[] manufacturerSpecificData = specScanRecord
                        .getManufacturerData(getOtaConfig()
                                .getManufacturerId());
                if (manufacturerSpecificData == null) {
                    return;
                }

                Logger.debug(debugEnabled, "manufacturerSpecificData="
                        + HexUtil.toHexString(manufacturerSpecificData));

                String manufacturerAddr = AddressUtil
                        .fromBytes(manufacturerSpecificData);
                Logger.debug(debugEnabled, "manufacturerAddr= " + manufacturerAddr + ", mDeviceAddress= " + deviceAddress);
                // In mode 18 the decoded manufacturer address is compared with this fixed literal,
                // not with deviceAddress.
                if ("00:E0:12:34:77:88".equals(manufacturerAddr)) {
                    isFound = true;
                } else {
                    isFound = false;
                }
                break;
            }
            default:
                Logger.warn("ignore process state: " + scanMode);
                return;
        }

        if (!isFound) {
            return;
        }

        // Name and address are recorded before the wake-up, so the waiting thread sees them once
        // deviceFound is true.
        foundName = result.getName();
        foundAddress = device.getAddress();

        Logger.info(debugEnabled, "find target device: name=" + foundName + " addr=" + foundAddress);
        // Stopping first clears leScanning, so further callbacks return early and cannot run this
        // method again.
        stopLeScan();

        // Setting the flag under the lock pairs with the check-then-wait in the scan methods. A
        // notify sent before the waiter enters the lock is not lost, because the waiter sees
        // deviceFound already true and skips the wait.
        synchronized (scanLock) {
            deviceFound = true;
            scanLock.notifyAll();
        }
    }

    /**
     * Blocks for up to 31 seconds. It raises b with scanError: 259 if interrupted, 265 on timeout,
     * or any nonzero code already in scanError.
     */
    public void findRemoteDevice(ScanConfig scanConfig) throws b {
        if (userAborted)
            throw new b("user aborted",
                    4128);

        setScanMode(515);
        scanError = 0;
        // Cleared before starting so a result from an earlier scan cannot end this wait.
        deviceFound = false;
        startLeScan(scanConfig);
        try {
            synchronized (scanLock) {

                if (scanError == 0 && !deviceFound) {
                    // One wait with a timeout; on wake-up, whether from a notify, the timeout or
                    // otherwise, the flags below decide the outcome.
                    scanLock.wait(31000L);
                }
            }
        } catch (InterruptedException e) {
            Logger.exception("findRemoteDevice interrupted, e = " + e.toString());
            scanError = 259;
        }

        if (scanError == 0 && !deviceFound) {
            Logger.error("didn't find the remote device");
            scanError = 265;
        }

        if (scanError != 0) {
            throw new b("Error while scan remote device", scanError);
        }
    }

    /**
     * Same wait protocol as findRemoteDevice, but in mode 519 and with a timeout chosen by the
     * caller in milliseconds.
     */
    public void scanLeDevice(ScanConfig scanConfig, long timeout)
            throws b {
        if (userAborted)
            throw new b("user aborted",
                    4128);

        setScanMode(519);
        scanError = 0;
        deviceFound = false;
        startLeScan(scanConfig);

        try {
            synchronized (scanLock) {
                if (scanError == 0 && !deviceFound) {
                    scanLock.wait(timeout);
                }
            }
        } catch (InterruptedException e) {
            Logger.exception("scanLeDevice interrupted, e = " + e.toString());
            scanError = 259;
        }

        if (scanError == 0 && !deviceFound) {
            Logger.error("didn't find the special device");
            scanError = 265;
        }

        if (scanError != 0) {
            throw new b("Error while scan remote ota device",
                    scanError);
        }
    }


    public void loadImageStreams() throws b {
        // The previous current stream is closed before the list is rebuilt.
        closeImageStream(currentImageStream);

        FileParams.FileParamsBuilder builder = new FileParams.FileParamsBuilder()
                .setPrimaryIcType(getOtaConfig().getPrimaryIcType())
                .setFileLocation(getOtaConfig().getFileLocation())
                .setFilePath(filePath)
                .setSuffix(getOtaConfig().getSuffix()).setContext(context)
                .setFileIndicator(fileIndicator).setProtocolType(getDeviceInfo())
                .setIcCheckEnabled(getOtaConfig().isIcCheckEnabled())
                .setSectionSizeCheckEnabled(
                        getOtaConfig().isSectionSizeCheckEnabled())
                .setVersionCheckEnabled(
                        getOtaConfig().isVersionCheckEnabled());

        // In OTA mode 18 only the first stream whose image id equals the no-temp image id is kept.
        // For example, ids 0x2791 and 0x2793 with a no-temp id of 0x2793 leave just the second
        // stream.
        if (otaMode == 18) {
            imageStreams = new ArrayList<>();
            List<MpHeaderInputStream> pendingImages = ImageFactory.createList(builder.build());
            if (pendingImages != null && pendingImages.size() > 0) {
                for (MpHeaderInputStream image : pendingImages) {
                    Logger.verbose(debugEnabled, String.format("0x%04X, 0x%04X", image.getImageId(), getDeviceInfo().getNoTempImageId()));
                    if (image.getImageId() == getDeviceInfo().getNoTempImageId()) {
                        imageStreams.add(image);
                        break;
                    }
                }
            }
        } else {
            imageStreams = ImageFactory.createList(builder.build());
        }

        // An empty result is also reached in mode 18 when no stream has the no-temp id.
        if (imageStreams == null || imageStreams.size() <= 0) {
            Logger.error("pendingImageInputStreams == null || pendingImageInputStreams.size() <= 0");
            throw new b(
                    "laod image file error",
                    4097);
        }

        if (getOtaProgress().getFileIndex() == 0) {
            otaImageIds = new int[imageStreams.size()];
        }

        // The image count must be set before selectNextImage, which checks the file index against
        // it.
        getOtaProgress().setImageCount(imageStreams.size());
        Logger.debug(getOtaProgress().toString());
        selectNextImage();
    }


    /**
     * Reuses the existing callback, so results from a replaced scanner go to the same handler.
     */
    public final void createScanner(ScanConfig scanConfig) {
        if (scanCallback == null)
            scanCallback = new LeScanCallback();
        leScanner = new LeScanner(context, scanConfig, scanCallback);
        leScanner.start();
    }

    public void onDeviceStateChanged(BluetoothDevice device, int state) {
        // 2 == BluetoothProfile.STATE_CONNECTED
        if ((device != null)
                && ((foundAddress != null) && foundAddress.equals(device
                .getAddress()))) {
            // Only state changes for the device found by the last scan are handled.
            if (state == 2) {
                getDeviceMac();
            }
        }
    }

    /**
     * Returns BOND_NONE when there is no adapter or the address cannot be resolved to a device.
     */
    public int getBondState(String addr) {
        if (bluetoothAdapter == null)
            return BluetoothDevice.BOND_NONE;

        BluetoothDevice device = getRemoteDevice(addr);
        return (device != null) ? device.getBondState()
                : BluetoothDevice.BOND_NONE;
    }

    public class LeScanCallback extends ScanCallback2 {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            Logger.debug(debugEnabled, "state= " + state);
        }

        @Override
        public void onScanResult(ScanResult2 result) {
            super.onScanResult(result);
            // Ignore results if scanner was stopped
            if (!leScanning) {
                Logger.verbose(debugEnabled, "is already stop the le scan, do nothing");
                return;
            }

            if (result == null) {
                Logger.warn(debugEnabled, "ignore, device == null");
                return;
            }

            handleScanResult(result);
        }
    }

    /**
     * Skips data before readOffset, less a 12-byte allowance, by reading it into a scratch buffer.
     * For example, readOffset 100 gives bufSec 88: up to 88 bytes are read into a buffer of at
     * least 88 bytes, and the count read becomes the progress read count. Offset 0 records a count
     * of 0.
     */
    public void readImageData(int readOffset, boolean isNewImageType) {
        int readCount = 0;
        try {
            if (readOffset != 0) {
                int bufSec = Math.max(readOffset - 12, 0);

                // Sized to at least bufSec so the read below never overruns the array.
                byte[] readBuffer = new byte[Math.max(getOtaProgress().getBufferSize(), bufSec)];
                if (isNewImageType) {
                    readCount = currentImageStream.readCounted(readBuffer, bufSec);
                } else {
                    readCount = currentImageStream.read(readBuffer, 0, bufSec);
                }
            }

            // On an IOException this line is skipped and the progress read count keeps its earlier
            // value.
            getOtaProgress().setReadCount(readCount);
        } catch (IOException e) {
            Logger.exception(e.toString());
        }

    }


    public BluetoothDevice getRemoteDevice(String addr) {
        BluetoothDevice remoteDevice = null;
        try {
            // Exceptions such as the IllegalArgumentException Android throws for a malformed
            // address are logged, and null is returned.
            remoteDevice = bluetoothAdapter.getRemoteDevice(addr);
        } catch (Exception e) {
            Logger.exception(e.toString());
        }

        return remoteDevice;
    }

    public boolean startLeScan(ScanConfig scanConfig) {
        Logger.verbose(debugEnabled, "start le scan");

        // Set before scanning begins so results that arrive immediately pass the check in the
        // callback.
        leScanning = true;
        if (leScanner == null) {
            createScanner(scanConfig);
        } else {
            leScanner.setScanConfig(scanConfig);
        }

        return leScanner.setScanning(true);
    }

    /**
     * Called from initBluetooth while the object is being constructed.
     */
    public abstract ScanConfig getScanConfig();

    public boolean isNotAborted() {
        return !userAborted;
    }

    /**
     * Waits at most once, for up to 60 seconds, and then continues even if remoteBusy is still
     * set. An interrupt is printed and also lets the caller proceed.
     */
    public void waitIfRemoteBusy() {
        synchronized (remoteBusyLock) {
            if (remoteBusy) {
                Logger.warn("Remote busy now, just wait!");
                try {
                    remoteBusyLock.wait(60000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Logger.debug(debugEnabled, "Remote idle now, just go!");
            }
        }
    }

    public boolean stopLeScan() {
        // Cleared before the scanner is told to stop so in-flight callbacks are ignored.
        leScanning = false;
        if (leScanner != null) {
            leScanner.setScanning(false);
        }

        return true;
    }

    public void selectNextImage() {
        int imageCount = getOtaProgress().getImageCount();
        int imageIndex = getOtaProgress().getFileIndex();
        // An index outside 0..count-1 falls back to 0; with 3 images, index 5 becomes 0.
        if (imageIndex < 0 || imageIndex >= imageCount) {
            Logger.warn("invalid FileIndex: " + imageIndex
                    + ", reset to 0");
            imageIndex = 0;
        }

        getOtaProgress().setFileIndex(imageIndex);
        if (otaMode == 18) {
            // Images already in otaImageIds are skipped. A non-negative search result counts as
            // present, and the first remaining stream with the no-temp id becomes current.
            for (MpHeaderInputStream tmpStream : imageStreams) {
                int imageId = tmpStream.getImageId();
                int binSearchResult = DfuUtils.binarySearch(otaImageIds, imageId);
                if (binSearchResult >= 0) {
                    Logger.warn(String.format("ignore 0x%04X, alreay ota", imageId));
                    continue;
                } else if (imageId == getDeviceInfo().getNoTempImageId()) {
                    Logger.warn(String.format("find NoTempImageId: 0x%04X", imageId));
                    currentImageStream = tmpStream;
                    break;
                }
            }

            // currentImageStream is not cleared before the loop, so if no stream matches it keeps
            // its earlier value.
            if (currentImageStream != null) {
                Logger.verbose(debugEnabled, String.format("mCurBinInputStream's binId=0x%04X", currentImageStream.getBinId()));

                getOtaProgress().setCurrentImage(
                        currentImageStream.getImageId(),
                        currentImageStream.getImageSize(),
                        currentImageStream.getRemainingSize(),
                        getOtaConfig().getImageVersion());
            } else {
                Logger.error("mCurBinInputStream == null");
            }
            nextImageStream = null;
        } else {
            // select file stream
            currentImageStream = imageStreams.get(imageIndex);
            if (currentImageStream != null) {
                Logger.verbose(debugEnabled, String.format("mCurBinInputStream's binId=0x%04X", currentImageStream.getBinId()));
                getOtaProgress().setCurrentImage(
                        currentImageStream.getImageId(),
                        currentImageStream.getImageSize(),
                        currentImageStream.getRemainingSize(),
                        getOtaConfig().getImageVersion());
            } else {
                Logger.error("mCurBinInputStream == null");
            }
            // if exist, fetch next input stream
            if (++imageIndex < imageCount) {
                nextImageStream = imageStreams.get(imageIndex);
            } else {
                nextImageStream = null;
            }
        }
    }

}
