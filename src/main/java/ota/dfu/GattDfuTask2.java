/*
 * Runs a Bluetooth LE GATT client for a firmware update: it connects to a device, finds an OTA
 * service and a DFU service, reads device details, and drives the update by writing opcodes to a
 * control-point characteristic and waiting for notification replies. Each blocking call follows
 * one pattern: it starts a GATT operation, then waits on a shared monitor object (connectionLock,
 * readLock, writeLock or notificationLock) until the anonymous callback sets a flag and calls
 * notifyAll, or until a timeout passes. Failures go into the shared errorState, tagged with 0x400
 * for read, write and descriptor errors and 0x800 for connection and discovery errors.
 * connectDevice succeeds only after onServicesDiscovered has set connection state 514, and
 * readNotificationResponse waits only in that state, so discovery has to finish before any command
 * exchange.
 */
package ota.dfu;

import gattclient.GattClientManager;
import gattclient.GattUuids;

import ble.ScanRecordParser;

import util.HexUtil;

import logging.Logger;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.realsil.sdk.dfu.b;
import com.realsil.sdk.dfu.deviceinfo.c;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import uuid.OtaCharacteristicUuids;
import uuid.BleUuids;
import uuid.BleUuids;

/**
 * Subclasses get a ready GATT callback and the service lookup, connection and command helpers
 * here; the transfer sequence is left to them.
 */
public abstract class GattDfuTask2 extends task.BaseDfuTask
{
    /**
     * The UUID fields start from the BleUuids defaults, so lookups still have values if parsing
     * the configured UUIDs fails later.
     */
    public GattDfuTask2(Context context, c config, listener.DfuTaskCallback callback)
    {
        super(context, config, callback);
        dfuServiceUuid = BleUuids.DFU_SERVICE_UUID;
        dfuDataUuid = BleUuids.DFU_DATA_UUID;
        dfuControlPointUuid = BleUuids.DFU_CONTROL_POINT_UUID;
        otaServiceUuid = BleUuids.OTA_SERVICE_UUID;
        // This is the only callback instance, and connectDevice registers it for every connection.
        // Each handler records its result in shared fields before waking the thread waiting on the
        // matching lock.
        gattCallback = new BluetoothGattCallback() {
            // Synchronized on the callback object, so two notifications can never update the
            // shared response fields at the same time.
            public final synchronized void handleNotification(byte[] data)
            {
                if (data != null && data.length >= 2)
                {
                    // Byte 0 is the response type and byte 1 the opcode being answered. For
                    // example, {0x10, 0x0A, 0x01, ...} is the reply to the buffer-CRC request
                    // (opcode 0x0A).
                    int responseType = data[0] & 0xff;
                    int requestOpCode = data[1] & 0xff;
                    Logger.v(verbose, String.format("responseType = %02X , requestOpCode = %02X", new Object[] {
                        Integer.valueOf(responseType), Integer.valueOf(requestOpCode)
                    }));
                    // Only responses of type 16 (0x10) are acted on. Any other type is logged and
                    // then dropped, and no waiting thread is woken.
                    if (responseType == 16)
                    {
                        // A request 7 notification (connection parameters) answers no command
                        // sent here, so it is not stored as the pending response.
                        if (requestOpCode == 7)
                        {
                            Logger.d("ignore connection parameters notification");
                        } else
                        if (requestOpCode == 8)
                        {
                            byte busyMode;
                            // Opcode 8 may arrive without a third byte. In that case busyMode
                            // defaults to 0, so the remote side counts as not busy.
                            if (data.length >= 3)
                            {
                                busyMode = data[2];
                            } else
                            {
                                busyMode = 0;
                            }
                            Logger.d((new StringBuilder()).append("remote state changed, busyMode=").append((int) busyMode).toString());
                            synchronized (remoteStateLock)
                            {
                                // Only the exact value 1 means busy. For example, busyMode 2
                                // leaves remoteBusy false.
                                remoteBusy = busyMode == 1;
                                remoteStateLock.notifyAll();
                            }
                        } else
                        {
                            // Every other type-16 response is stored as the pending reply for
                            // readNotificationResponse. A newer notification replaces any earlier
                            // one that has not been read yet.
                            synchronized (notificationLock)
                            {
                                notificationResponse = data;
                                notificationReceived = true;
                                notificationLock.notifyAll();
                            }
                        }
                    }
                    return;
                }
                Logger.w("notification data invalid");
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
            {
                handleNotification(characteristic.getValue());
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int i)
            {
                // Status 0 is success in the Android GATT callbacks. readValue is only assigned on
                // success; a failed read stores its status with the 0x400 flag instead.
                if (i == 0)
                {
                    readValue = characteristic.getValue();
                } else
                {
                    errorState = i | 0x400;
                    Logger.e(String.format(Locale.US, "read Characteristic error:0x%04X", new Object[] {
                        Integer.valueOf(errorState)
                    }));
                }
                // The waiting reader is woken on success and on failure alike, so it never has to
                // wait out a timeout after an error.
                synchronized (readLock)
                {
                    readCompleted = true;
                    readLock.notifyAll();
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int i)
            {
                // Progress is measured from the characteristic's current value, so the length
                // reported is the size of the packet just written.
                byte[] value = characteristic.getValue();
                if (i == 0)
                {
                    packetWriteFailed = false;
                    // Only writes to the DFU data characteristic count toward transfer progress;
                    // control-point writes just signal writeLock.
                    if (dfuDataUuid != null && dfuDataUuid.equals(characteristic.getUuid()))
                    {
                        if (value != null)
                        {
                            getProgressInfo().OooO0O0(value.length);
                            notifyPacketWritten();
                        } else
                        {
                            Logger.w("characteristic'value is null, exception");
                        }
                    }
                } else
                if (i == 257 || i == 143)
                {
                    if (dfuDataUuid != null && dfuDataUuid.equals(characteristic.getUuid()))
                    {
                        // Status 257 marks the packet as failed so the sender can retry. Status
                        // 143 is treated like a success and still advances progress. For any other
                        // characteristic, these two statuses leave errorState unchanged.
                        if (i != 143)
                        {
                            packetWriteFailed = true;
                            Logger.d(verbose, (new StringBuilder()).append("write image packet error, status=").append(i).append(", please retry.").toString());
                        } else
                        {
                            packetWriteFailed = false;
                            if (value != null)
                            {
                                getProgressInfo().OooO0O0(value.length);
                                notifyPacketWritten();
                            } else
                            {
                                Logger.w("characteristic'value is null, exception");
                            }
                        }
                    }
                } else
                {
                    // Any other non-zero status becomes a write error, for example 0x85 becomes
                    // 0x485, which is what the waiting writer sees.
                    errorState = i | 0x400;
                    Logger.w(String.format("Characteristic write error: 0x%04X", new Object[] {
                        Integer.valueOf(errorState)
                    }));
                }
                // writeLock is always signalled, even after an error, so the writer can go on and
                // check errorState.
                synchronized (writeLock)
                {
                    writeCompleted = true;
                    writeLock.notifyAll();
                }
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int i, int j)
            {
                // Argument i is the GATT status and j is the new profile state (2 means connected,
                // 0 means disconnected).
                if (i == 0)
                {
                    if (j == 2)
                    {
                        // Once the task is aborted, a new connection returns without signalling
                        // connectionLock, so connectDevice waits until its 32000 ms timeout runs
                        // out.
                        if (aborted)
                        {
                            Logger.w("task already aborted, ignore");
                            return;
                        }
                        // Unless the state is already 513, a successful connection starts service
                        // discovery and returns early; connectionLock is then signalled by
                        // onServicesDiscovered instead.
                        if (connectionState != 513)
                        {
                            startServiceDiscovery();
                            return;
                        }
                    } else
                    if (j == 0)
                    {
                        // A disconnect during process state 521 is recorded as 0x800, because the
                        // status here is 0. A disconnect in any other process state leaves
                        // errorState alone.
                        if (processState == 521)
                        {
                            errorState = i | 0x800;
                            Logger.d(verbose, (new StringBuilder()).append("disconnect in OTA process, mErrorState: ").append(errorState).toString());
                        }
                        setConnectionState(0);
                    }
                } else
                {
                    if (j == 0)
                    {
                        setConnectionState(0);
                    }
                    // A failed status always becomes an error; for example, status 133 gives
                    // 0x885, which connectWithRetry recognises as a GATT error.
                    errorState = i | 0x800;
                }
                // Every path that does not return early wakes connectDevice, whatever the outcome.
                synchronized (connectionLock)
                {
                    connectionCallbackReceived = true;
                    connectionLock.notifyAll();
                }
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int i)
            {
                // notificationEnabled is set only when the client characteristic configuration
                // descriptor was written; other successful descriptor writes only signal
                // completion.
                if (i == 0)
                {
                    if (BleUuids.CLIENT_CHARACTERISTIC_CONFIG.equals(descriptor.getUuid()))
                    {
                        notificationEnabled = true;
                    }
                } else
                {
                    errorState = i | 0x400;
                }
                // notifyOperationComplete is inherited; it is called whether the write succeeded
                // or failed.
                notifyOperationComplete();
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int i, int j)
            {
                // Argument j is the status; the new MTU in i is stored only on success, and only
                // when the DFU config's OooO0oO() allows it.
                if (j == 0)
                {
                    Logger.v((new StringBuilder()).append("mtu=").append(i).toString());
                    if (getDfuConfig().OooO0oO())
                    {
                        mtuSize = i;
                        if (verbose)
                        {
                            Logger.d((new StringBuilder()).append("onMtuChanged MAX_PACKET_SIZE: ").append(mtuSize).toString());
                        }
                    }
                }
                // mtuUpdated is set even when the MTU request failed, so the waiting code is
                // released either way.
                mtuUpdated = true;
                notifyOperationComplete();
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int i)
            {
                // An aborted task returns without signalling connectionLock, so connectDevice
                // waits out its timeout.
                if (aborted)
                {
                    Logger.w("task already aborted, ignore");
                    return;
                }
                if (i == 0)
                {
                    // The OTA lookups run before the DFU lookups. The return code of
                    // initDfuService is not checked here; checkDfuCharacteristics can later report
                    // the same missing items from the fields this sets.
                    initOtaService(gatt);
                    initDfuService(gatt);
                    // State 514 is set after any successful discovery, even when a service or
                    // characteristic is missing. connectDevice treats this state as a successful
                    // connection.
                    setConnectionState(514);
                } else
                {
                    errorState = i | 0x800;
                }
                // connectionLock is signalled after success and after failure, ending the wait in
                // connectDevice.
                synchronized (connectionLock)
                {
                    connectionCallbackReceived = true;
                    connectionLock.notifyAll();
                }
            }
        };
    }

    /**
     * The method returns 0 when the DFU service and both of its characteristics are found, 262
     * when the service is missing, and 263 when either characteristic is missing.
     */
    public final int initDfuService(BluetoothGatt gatt)
    {
        // If one UUID string fails to parse, the UUIDs parsed before it are kept, and the later
        // ones keep their previous values.
        try
        {
            otaServiceUuid = UUID.fromString(getDfuConfig().Oooo0o0());
            dfuServiceUuid = UUID.fromString(getDfuConfig().OooOoO0());
            dfuDataUuid = UUID.fromString(getDfuConfig().OooOo0o());
            dfuControlPointUuid = UUID.fromString(getDfuConfig().OooOo0O());
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            Logger.e(exception.toString());
        }
        // The stored service and characteristic fields are overwritten on every discovery, so
        // results from an earlier connection are not reused.
        dfuService = gatt.getService(dfuServiceUuid);
        if (dfuService == null)
        {
            Logger.w((new StringBuilder()).append("DFU_SERVICE not found:").append(dfuServiceUuid).toString());
            return 262;
        }
        Logger.d(verbose, (new StringBuilder()).append("find DFU_SERVICE: ").append(dfuServiceUuid.toString()).toString());
        dfuControlPointCharacteristic = dfuService.getCharacteristic(dfuControlPointUuid);
        if (dfuControlPointCharacteristic == null)
        {
            Logger.w((new StringBuilder()).append("not found DFU_CONTROL_POINT_UUID: ").append(dfuControlPointUuid.toString()).toString());
            return 263;
        }
        Logger.d(verbose, (new StringBuilder()).append("find DFU_CONTROL_POINT_UUID: ").append(dfuControlPointUuid.toString()).toString());
        // Write type 2 is the default write with response, so each control-point command is
        // acknowledged through onCharacteristicWrite.
        dfuControlPointCharacteristic.setWriteType(2);
        Logger.d(ScanRecordParser.parseProperties(dfuControlPointCharacteristic.getProperties()));
        dfuDataCharacteristic = dfuService.getCharacteristic(dfuDataUuid);
        if (dfuDataCharacteristic == null)
        {
            Logger.w((new StringBuilder()).append("not found DFU_DATA_UUID: ").append(dfuDataUuid.toString()).toString());
            return 263;
        } else
        {
            Logger.d(verbose, (new StringBuilder()).append("find DFU_DATA_UUID: ").append(dfuDataUuid.toString()).toString());
            // Write type 1 is write without response, used for the image data packets.
            dfuDataCharacteristic.setWriteType(1);
            Logger.d(ScanRecordParser.parseProperties(dfuDataCharacteristic.getProperties()));
            return 0;
        }
    }

    /**
     * Looks up the optional OTA characteristics. A missing one is only logged and leaves its field
     * null, which the read methods check for. When the service itself is missing, the method
     * returns before any field is assigned, so the fields keep what an earlier discovery stored.
     */
    public final void initOtaService(BluetoothGatt gatt)
    {
        otaService = gatt.getService(otaServiceUuid);
        if (otaService == null)
        {
            Logger.w((new StringBuilder()).append("OTA_SERVICE not found: ").append(otaServiceUuid.toString()).toString());
            return;
        }
        Logger.d(verbose, (new StringBuilder()).append("find OTA_SERVICE: ").append(otaServiceUuid.toString()).toString());
        // The enter-OTA-mode characteristic is switched to write without response.
        UUID uuid = OtaCharacteristicUuids.ENTER_OTA_MODE;
        enterOtaModeCharacteristic = otaService.getCharacteristic(uuid);
        if (enterOtaModeCharacteristic == null)
        {
            Logger.w((new StringBuilder()).append("OTA_CONTROL_ENTER_OTA_MODE_CHARACTERISTIC not found: ").append(uuid).toString());
        } else
        {
            if (verbose)
            {
                Logger.d((new StringBuilder()).append("find OTA_CONTROL_ENTER_OTA_MODE_CHARACTERISTIC = ").append(uuid).toString());
                Logger.d(ScanRecordParser.parseProperties(enterOtaModeCharacteristic.getProperties()));
            }
            enterOtaModeCharacteristic.setWriteType(1);
        }
        uuid = OtaCharacteristicUuids.MAC_ADDRESS;
        macAddrCharacteristic = otaService.getCharacteristic(uuid);
        if (macAddrCharacteristic == null)
        {
            Logger.w((new StringBuilder()).append("OTA_MAC_ADDR_CHARACTERISTIC_UUID not found:").append(uuid).toString());
        } else
        if (verbose)
        {
            Logger.d((new StringBuilder()).append("find OTA_MAC_ADDR_CHARACTERISTIC_UUID = ").append(uuid).toString());
            Logger.d(ScanRecordParser.parseProperties(macAddrCharacteristic.getProperties()));
        }
        uuid = OtaCharacteristicUuids.DEVICE_INFO;
        deviceInfoCharacteristic = otaService.getCharacteristic(uuid);
        if (deviceInfoCharacteristic == null)
        {
            Logger.w((new StringBuilder()).append("OTA_DEVICE_INFO_CHARACTERISTIC_UUID not found:").append(uuid).toString());
        } else
        if (verbose)
        {
            Logger.d((new StringBuilder()).append("find OTA_DEVICE_INFO_CHARACTERISTIC_UUID: ").append(uuid).toString());
            Logger.d(ScanRecordParser.parseProperties(deviceInfoCharacteristic.getProperties()));
        }
        imageVersionCharacteristics = new ArrayList<>();
        // The image version characteristics are probed at short UUIDs 0xFFE0 to 0xFFEE, which is
        // at most 15 of them. The loop stops at the first gap, so the list only holds a run of
        // consecutive UUIDs.
        for (int j = 65504; j < 65519; j++)
        {
            uuid = GattUuids.fromShortUuid(j);
            BluetoothGattCharacteristic characteristic = otaService.getCharacteristic(uuid);
            if (characteristic == null)
            {
                Logger.w(verbose, (new StringBuilder()).append("not found image version characteristic:").append(uuid.toString()).toString());
                break;
            }
            Logger.d(verbose, (new StringBuilder()).append("find image version characteristic: ").append(uuid.toString()).toString());
            imageVersionCharacteristics.add(characteristic);
        }
        imageSessionSizeCharacteristics = new ArrayList<>();
        // The session-size characteristics are probed at 0xFFF4 and 0xFFF5. If 0xFFF4 is missing,
        // the list stays empty even when 0xFFF5 exists.
        for (int j = 65524; j < 65526; j++)
        {
            uuid = GattUuids.fromShortUuid(j);
            BluetoothGattCharacteristic characteristic = otaService.getCharacteristic(uuid);
            if (characteristic == null)
            {
                Logger.w(verbose, (new StringBuilder()).append("not found image session size characteristic:").append(uuid.toString()).toString());
                break;
            }
            Logger.d(verbose, (new StringBuilder()).append("find image session size characteristic: ").append(uuid.toString()).toString());
            imageSessionSizeCharacteristics.add(characteristic);
        }
    }

    /**
     * Runs the base initialization first, then loads the four UUIDs from the DFU config.
     */
    @Override
    public void initialize()
    {
        super.initialize();
        try
        {
            // A UUID string that fails to parse is only logged, so the defaults set in the
            // constructor remain in use.
            otaServiceUuid = UUID.fromString(getDfuConfig().Oooo0o0());
            dfuServiceUuid = UUID.fromString(getDfuConfig().OooOoO0());
            dfuDataUuid = UUID.fromString(getDfuConfig().OooOo0o());
            dfuControlPointUuid = UUID.fromString(getDfuConfig().OooOo0O());
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            Logger.e(exception.toString());
        }
        // The task is marked initialized even when UUID parsing failed.
        initialized = true;
    }

    /**
     * Reports the error without sending a reset command.
     */
    public void handleError(int i)
    {
        reportError(i, false);
    }

    /**
     * Writes the activate-and-reset command; the device may reset before it confirms the write.
     * When the command is accepted, the task finishes with the current errorState and the image
     * stream is closed.
     */
    public void activeImageAndReset(byte[] command)
        throws b
    {
        setProcessState(524);
        int i = 4128;
        if (aborted)
        {
            throw new b("user aborted", 4128);
        }
        // success starts as true, so a write that throws an ignored error still counts as a
        // success further down.
        boolean success = true;
        try
        {
            Logger.d("<< OPCODE_DFU_ACTIVE_IMAGE_RESET(0x04)");
            success = writeCharacteristic(dfuControlPointCharacteristic, command, false);
            i = 0;
        }
        catch (b b1)
        {
            // An abort (4128) always fails. For any other error code, the outcome depends on the
            // DFU config's OooOO0o(): when it is false the error is logged and ignored, and when
            // it is true the error is passed on.
            if (b1.a() != 4128)
            {
                if (!getDfuConfig().OooOO0o())
                {
                    Logger.d(String.format("Send the last command have some error, ignore it, errorcode= 0x%04X", new Object[] {
                        Integer.valueOf(b1.c())
                    }));
                    i = 0;
                } else
                {
                    Logger.w("getDfuConfig().isWaitActiveCmdAckEnabled is true, notify error");
                    i = b1.a();
                    success = false;
                }
            } else
            {
                success = false;
            }
        }
        // Reached after an abort, after a passed-on error, or when writeCharacteristic returns
        // false.
        if (!success)
        {
            throw new b(i);
        }
        Logger.i("image active success");
        // finishTask runs only after the command went through or its error was ignored; any
        // failure has already left by throwing.
        finishTask(errorState);
        closeStream(binInputStream);
    }

    // b is a checked exception that this method does not declare; it is rethrown unchanged
    public boolean bufferCheck(byte[] buffer, int i)
    {
        try
        {
            // Reports the CRC of the first i bytes of a buffer to the device and returns whether
            // the device accepted it. The reply also sets imageUpdateOffset.
            if (aborted)
            {
                throw new b("user aborted", 4128);
            }
            if (buffer == null)
            {
                Logger.w("buffer == null");
                return false;
            }
            if (verbose)
            {
                Logger.v(String.format(Locale.US, "bufferCheck (%d) >> (%d) %s", new Object[] {
                    Integer.valueOf(i), Integer.valueOf(buffer.length), HexUtil.toHexString(buffer)
                }));
            }
            // calculateBufferCrc is inherited; only its 16-bit result is used, as two bytes of the
            // command.
            short crc = calculateBufferCrc(buffer, i);
            Logger.d(verbose, "<< OPCODE_DFU_REPORT_BUFFER_CRC(0x0A)");
            // The command is the opcode 0x0A, then the length and the CRC, each little-endian. For
            // example, i = 0x0123 and crc = 0xBEEF give {0x0A, 0x23, 0x01, 0xEF, 0xBE}. Only the
            // low 16 bits of i are sent.
            byte[] command = new byte[5];
            command[0] = 10;
            command[1] = (byte)(i & 0xff);
            command[2] = (byte)(i >> 8);
            command[3] = (byte)(crc & 0xff);
            command[4] = (byte)(crc >> 8 & 0xff);
            writeCharacteristic(dfuControlPointCharacteristic, command, false);
            Logger.d(verbose, "... waiting OPCODE_DFU_REPORT_BUFFER_CRC(0x0A) response");
            // The reply comes as a notification and is read with the default 10000 ms timeout.
            byte[] response = readResponse();
            byte status = response[2];
            ByteBuffer byteBuffer = ByteBuffer.wrap(response);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            // Bytes 3 to 6 of the reply are a little-endian offset, so the reply must be at least
            // 7 bytes long for getInt(3) to read it. For example, bytes 00 10 00 00 give the
            // offset 0x1000 (4096).
            imageUpdateOffset = byteBuffer.getInt(3);
            Logger.d(verbose, String.format(Locale.US, "status:0x%04X, mImageUpdateOffset=0x%08X(%d)", new Object[] {
                Byte.valueOf(status), Integer.valueOf(imageUpdateOffset), Integer.valueOf(imageUpdateOffset)
            }));
            // Status 1 means accepted and 5 to 7 mean rejected, so the caller can resend. Status 8
            // is thrown as 0x208, and any other status is thrown as 766.
            switch (status)
            {
            case 1: // '\001'
                return true;

            case 5: // '\005'
            case 6: // '\006'
            case 7: // '\007'
                return false;

            case 8: // '\b'
                throw new b("DFU_STATUS_FLASH_ERASE_ERROR", status | 0x200);

            default:
                throw new b("ERROR_OPCODE_RESPONSE_NOT_SUPPORTED", 766);
            }
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reports a failure to the callback and stops the task. The last step sets aborted, so any
     * later call reports the code 4128 and skips the state change.
     */
    public void reportError(int i, boolean needReset)
    {
        // After an abort, every error is reported as 4128, the same code the abort checks in this
        // class throw.
        if (aborted)
        {
            i = 4128;
        }
        // State 260 is announced for real failures only, not for aborts.
        if (i != 4128)
        {
            notifyStateChanged(260, true);
        }
        Logger.d(String.format("error = 0x%04X, needReset=%b", new Object[] {
            Integer.valueOf(i), Boolean.valueOf(needReset)
        }));
        // The reset command is sent before the stream is closed and the callback runs. Failures of
        // that command are handled inside sendResetSystem.
        if (needReset)
        {
            sendResetSystem();
        }
        taskStatus.setRunning(false);
        closeStream(binInputStream);
        // finishTask runs only when the DFU config's OooOo00(1) returns true; onError is called
        // either way.
        if (getDfuConfig().OooOo00(1))
        {
            finishTask(i);
        }
        if (taskCallback != null)
        {
            taskCallback.onError(i);
        }
        aborted = true;
    }

    /**
     * Waits up to i ms for a type-16 notification and returns the last stored response. It throws
     * with 767 when nothing arrives, with 259 when interrupted, or with any error already set.
     */
    public byte[] readNotificationResponse(int i)
        throws b
    {
        // The flag starts as true, so when no wait happens (a stored response already exists, or
        // the state is not 514) the timeout check below passes.
        errorState = 0;
        notificationReceived = true;
        try
        {
            synchronized (notificationLock)
            {
                // The method only waits when nothing is stored yet and the state is 514; in every
                // other case it returns at once.
                if (errorState == 0 && notificationResponse == null && connectionState == 514)
                {
                    notificationReceived = false;
                    Logger.v(verbose, (new StringBuilder()).append("wait for notification, wait for ").append(i).append("ms").toString());
                    notificationLock.wait(i);
                }
                // After a timed-out wait the flag is still false, because only handleNotification
                // sets it back to true.
                if (errorState == 0 && !notificationReceived)
                {
                    Logger.e("wait for notification, but not come");
                    errorState = 767;
                }
            }
        }
        catch (InterruptedException exception)
        {
            Logger.e((new StringBuilder()).append("readNotificationResponse interrupted, ").append(exception.toString()).toString());
            // 259 is also the code connectDevice uses for an interrupted wait.
            errorState = 259;
        }
        if (errorState != 0)
        {
            throw new b("Unable to receive notification", errorState);
        } else
        {
            return notificationResponse;
        }
    }

    /**
     * Reads every image version characteristic and stores their values joined in list order; when
     * the list is empty or missing, it stores null.
     */
    public void readImageVersions()
        throws b
    {
        if (imageVersionCharacteristics != null && imageVersionCharacteristics.size() > 0)
        {
            byte[] versions = null;
            // Each read blocks through readCharacteristic, so the characteristics are read one at
            // a time.
            for (BluetoothGattCharacteristic characteristic : imageVersionCharacteristics)
            {
                String s;
                if (verbose)
                {
                    s = (new StringBuilder()).append("read image version : ").append(characteristic.getUuid().toString()).toString();
                } else
                {
                    s = "read image version";
                }
                Logger.v(s);
                byte[] value = readCharacteristic(characteristic);
                if (value == null)
                {
                    continue;
                }
                // Reads that return null are skipped. For example, values of 4, null and 4 bytes
                // give 8 bytes in total. If every read returns null, null is stored.
                if (versions == null)
                {
                    versions = value;
                } else
                {
                    byte[] merged = new byte[versions.length + value.length];
                    System.arraycopy(versions, 0, merged, 0, versions.length);
                    System.arraycopy(value, 0, merged, versions.length, value.length);
                    versions = merged;
                }
            }
            getOtaDeviceInfo().setImageVersionValues(versions);
            return;
        } else
        {
            Logger.d("no ImageVersionCharacteristics to read");
            getOtaDeviceInfo().setImageVersionValues(null);
            return;
        }
    }

    /**
     * Returns false when the characteristic is missing. It throws with 270 when the read returns
     * nothing, and otherwise parses the value and returns true.
     */
    public boolean readRemoteDeviceInfo()
        throws b
    {
        if (deviceInfoCharacteristic == null)
        {
            return false;
        } else
        {
            Logger.v(verbose, "start to read remote device info");
            byte[] value = readCharacteristic(deviceInfoCharacteristic);
            if (value == null)
            {
                Logger.v(verbose, "read device info failed");
                throw new b("read remote device info failed", 270);
            } else
            {
                getOtaDeviceInfo().parseDeviceInfo(value);
                // The protocol type found in the device info is applied to the task right after
                // parsing, so later steps use the protocol the device reported.
                setProtocolType(getOtaDeviceInfo().protocolType);
                return true;
            }
        }
    }

    /**
     * Returns false when the characteristic is missing and throws with 277 when the read returns
     * nothing.
     */
    public boolean readRemoteMacAddress()
        throws b
    {
        if (macAddrCharacteristic == null)
        {
            return false;
        }
        Logger.v(verbose, "start to read remote dev Mac Addr info");
        byte[] value = readCharacteristic(macAddrCharacteristic);
        if (value == null)
        {
            Logger.e("Get remote dev Mac Addr info failed, do nothing.");
            throw new b("remote dev Mac Addr info error", 277);
        }
        // A value of 12 bytes or more holds a second 6-byte address at offset 6. For example, with
        // 12 bytes, bytes 0 to 5 give the main address and bytes 6 to 11 the secondary one.
        if (value.length >= 12)
        {
            byte[] secondaryAddress = new byte[6];
            System.arraycopy(value, 6, secondaryAddress, 0, 6);
            getOtaDeviceInfo().setSecondaryMacAddress(secondaryAddress);
        }
        // Values shorter than 6 bytes set no address, yet the method still returns true.
        if (value.length >= 6)
        {
            byte[] address = new byte[6];
            System.arraycopy(value, 0, address, 0, 6);
            getOtaDeviceInfo().setMacAddress(address);
        }
        return true;
    }

    /**
     * Every command that reads a reply through this method waits up to 10000 ms.
     */
    public byte[] readResponse()
        throws b
    {
        return readNotificationResponse(10000);
    }

    /**
     * Works the same way as readImageVersions, but over the session-size characteristics, and
     * stores the result as the image section sizes.
     */
    public void readImageSectionVersions()
        throws b
    {
        if (imageSessionSizeCharacteristics != null && imageSessionSizeCharacteristics.size() > 0)
        {
            byte[] sizes = null;
            for (BluetoothGattCharacteristic characteristic : imageSessionSizeCharacteristics)
            {
                String s;
                if (verbose)
                {
                    s = (new StringBuilder()).append("read image version : ").append(characteristic.getUuid().toString()).toString();
                } else
                {
                    s = "read image version";
                }
                Logger.v(s);
                byte[] value = readCharacteristic(characteristic);
                if (value == null)
                {
                    continue;
                }
                if (sizes == null)
                {
                    sizes = value;
                } else
                {
                    byte[] merged = new byte[sizes.length + value.length];
                    System.arraycopy(sizes, 0, merged, 0, sizes.length);
                    System.arraycopy(value, 0, merged, sizes.length, value.length);
                    sizes = merged;
                }
            }

            // When every read returns null, sizes stays null and null is stored.
            getOtaDeviceInfo().setImageSectionSizeValues(sizes);
            return;
        } else
        {
            Logger.d("no ImageSectionCharacteristics to read");
            getOtaDeviceInfo().setImageSectionSizeValues(null);
            return;
        }
    }

    /**
     * Sends the one-byte activate command 0x04 with no image type.
     */
    public void sendActivateImage()
        throws b
    {
        activeImageAndReset(new byte[] {
            4
        });
    }

    /**
     * Sends 0x04 followed by the image type byte, for example {0x04, 0x01} for type 1.
     */
    public void sendActivateImageWithType(byte imageType)
        throws b
    {
        activeImageAndReset(new byte[] {
            4, imageType
        });
    }

    /**
     * Sends opcode 0x02 with a 16-bit i and a 32-bit j, both little-endian. No reply is read here.
     */
    public void sendReceiveFwImage(int i, int j)
        throws b
    {
        if (aborted)
        {
            throw new b("user aborted", 4128);
        }
        // For example, i = 0x0102 and j = 0x00012345 give {0x02, 0x02, 0x01, 0x45, 0x23, 0x01,
        // 0x00}.
        byte[] command = new byte[7];
        command[0] = 2;
        command[1] = (byte)(i & 0xff);
        command[2] = (byte)(i >> 8 & 0xff);
        command[3] = (byte)(j & 0xff);
        command[4] = (byte)(j >> 8 & 0xff);
        command[5] = (byte)(j >> 16 & 0xff);
        command[6] = (byte)(j >> 24 & 0xff);
        Logger.d("<< OPCODE_DFU_RECEIVE_FW_IMAGE (0x02)");
        writeCharacteristic(dfuControlPointCharacteristic, command, false);
    }

    /**
     * Sends the reset command 0x05; a failure is logged and not passed on.
     */
    public void sendResetSystem()
    {
        try
        {
            Logger.d("<< OPCODE_DFU_RESET_SYSTEM (0x05)");
            writeCharacteristic(dfuControlPointCharacteristic, new byte[] {
                5
            }, true);
        }
        catch (b b1)
        {
            Logger.e(String.format("Send OPCODE_DFU_RESET_SYSTEM failed, ignore it, errorcode= 0x%04X", new Object[] {
                Integer.valueOf(b1.c())
            }));
            // errorState is cleared, so a failed reset does not leave an error behind for the
            // calls that follow.
            errorState = 0;
        }
    }

    /**
     * Sends opcode 0x01 with the image header; a reply status other than 1 throws with 766.
     */
    public void sendStartDfu()
        throws b
    {
        if (aborted)
        {
            throw new b("user aborted", 4128);
        }
        Logger.v("<< OPCODE_DFU_START_DFU(0x01)");
        // The first 12 bytes of the stream header go into a 16-byte block, and the last 4 bytes
        // stay zero, so the block has the size that aesCipher.encrypt is given.
        byte[] imageHeader = new byte[16];
        System.arraycopy(binInputStream.getHeader(), 0, imageHeader, 0, 12);
        byte[] command = new byte[17];
        command[0] = 1;
        // When the device info reports AES encryption, the 16-byte block is encrypted before it is
        // placed in command bytes 1 to 16.
        if (getOtaDeviceInfo().isAesEncryptEnabled())
        {
            System.arraycopy(aesCipher.encrypt(imageHeader, 0, 16), 0, command, 1, 16);
        } else
        {
            System.arraycopy(imageHeader, 0, command, 1, 16);
        }
        writeCharacteristic(dfuControlPointCharacteristic, command, false);
        Logger.v(verbose, "... Reading OPCODE_DFU_START_DFU(0x01) notification");
        // Byte 2 of the reply is the status; the reply must be at least 3 bytes long.
        byte status = readResponse()[2];
        if (status != 1)
        {
            Logger.e(String.format("0x%02X(not supported), start dfu failed", new Object[] {
                Byte.valueOf(status)
            }));
            throw new b("start dfu failed", 766);
        }
    }

    /**
     * Asks the device to check the received image. Status 1 returns normally, 5 throws with 517 as
     * a CRC failure, and any other status throws with 766.
     */
    public void sendValidateFwImage(int i)
        throws b
    {
        if (aborted)
        {
            throw new b("user aborted", 4128);
        }
        byte[] command = new byte[3];
        command[0] = 3;
        command[1] = (byte)(i & 0xff);
        command[2] = (byte)(i >> 8 & 0xff);
        Logger.d(verbose, String.format("<< OPCODE_DFU_VALIDATE_FW_IMAGE (0x%02X)", new Object[] {
            Byte.valueOf((byte) 3)
        }));
        writeCharacteristic(dfuControlPointCharacteristic, command, false);
        Logger.v(verbose, "... waiting DFU_VALIDATE_FW_IMAGE response");
        byte status = readResponse()[2];
        // Byte 2 of the notification carries the result status.
        if (status == 1)
        {
            return;
        }
        if (status == 5)
        {
            Logger.e(String.format("0x%02X, Validate FW failed, CRC check error", new Object[] {
                Byte.valueOf(status)
            }));
            throw new b("Validate FW failed", 517);
        }
        Logger.e(String.format("0x%02X(not supported), Validate FW failed", new Object[] {
            Byte.valueOf(status)
        }));
        throw new b("Validate FW failed", 766);
    }

    /**
     * Works like sendValidateFwImage, with the image type added as a fourth byte, for example
     * {0x03, 0x10, 0x00, 0x02} for i = 16 and type 2.
     */
    public void sendValidateFwImageWithType(int i, byte imageType)
        throws b
    {
        if (aborted)
        {
            throw new b("user aborted", 4128);
        }
        byte[] command = new byte[4];
        command[0] = 3;
        command[1] = (byte)(i & 0xff);
        command[2] = (byte)(i >> 8 & 0xff);
        command[3] = imageType;
        Logger.d(verbose, String.format("<< OPCODE_DFU_VALIDATE_FW_IMAGE (0x%02X)", new Object[] {
            Byte.valueOf((byte) 3)
        }));
        writeCharacteristic(dfuControlPointCharacteristic, command, false);
        Logger.v(verbose, "... waiting DFU_VALIDATE_FW_IMAGE response");
        byte status = readResponse()[2];
        if (status == 1)
        {
            return;
        }
        if (status == 5)
        {
            Logger.e(String.format("0x%02X, Validate FW failed, CRC check error", new Object[] {
                Byte.valueOf(status)
            }));
            throw new b("Validate FW failed", 517);
        }
        Logger.e(String.format("0x%02X(not supported), Validate FW failed", new Object[] {
            Byte.valueOf(status)
        }));
        throw new b("Validate FW failed", 766);
    }

    /**
     * Connects to the device at address s and blocks until discovery completes or 32000 ms pass.
     * It returns 0 on success, or else an error code.
     */
    public final int connectDevice(String s)
    {
        // The state and flags are reset before connecting, so that results from an earlier attempt
        // cannot end this wait early.
        setConnectionState(256);
        errorState = 0;
        connectionCallbackReceived = false;
        Logger.d(verbose, (new StringBuilder()).append("Connecting to device...").append(s).toString());
        BluetoothGatt gatt = null;
        BluetoothDevice remoteDevice;
        try
        {
            remoteDevice = bluetoothAdapter.getRemoteDevice(s);
        }
        catch (Exception exception)
        {
            Logger.e(exception.toString());
            remoteDevice = null;
        }
        // When a GATT manager exists, it handles the connection and the device lookup above is not
        // used.
        GattClientManager gattManager = this.gattManager;
        if (gattManager != null)
        {
            // The callback is unregistered before it is registered again, so it is not registered
            // twice for the same address.
            gattManager.unregisterCallback(s, gattCallback);
            this.gattManager.registerCallback(s, gattCallback);
            gatt = this.gattManager.connect(s);
            bluetoothGatt = gatt;
            try
            {
                synchronized (connectionLock)
                {
                    // The wait is skipped when the callback already fired, which would otherwise
                    // block for the full 32000 ms.
                    if (!connectionCallbackReceived && errorState == 0)
                    {
                        Logger.d(verbose, "wait for connect gatt for 32000 ms");
                        connectionLock.wait(32000L);
                    }
                }
            }
            catch (InterruptedException exception)
            {
                Logger.e((new StringBuilder()).append("Sleeping interrupted : ").append(exception.toString()).toString());
                errorState = 259;
            }
        } else
        if (remoteDevice == null)
        {
            // If the address could not be resolved, there is no connection attempt; the check
            // below then returns 260 because no callback arrived.
            Logger.w("device is null");
            bluetoothGatt = null;
        } else
        {
            gatt = remoteDevice.connectGatt(context, false, gattCallback);
            bluetoothGatt = gatt;
            try
            {
                synchronized (connectionLock)
                {
                    if (!connectionCallbackReceived && errorState == 0)
                    {
                        Logger.d(verbose, "wait for connect gatt for 32000 ms");
                        connectionLock.wait(32000L);
                    }
                }
            }
            catch (InterruptedException exception)
            {
                Logger.e((new StringBuilder()).append("Sleeping interrupted : ").append(exception.toString()).toString());
                errorState = 259;
            }
        }
        // When no callback set an error, the outcome is decided here: 260 when no callback came,
        // and 264 when a callback came but the state never reached 514.
        if (errorState == 0)
        {
            if (!connectionCallbackReceived)
            {
                Logger.w("wait for connect, but can not connect with no callback");
                errorState = 260;
            } else
            if (gatt == null || connectionState != 514)
            {
                Logger.w((new StringBuilder()).append("connect with some error, please check. mConnectionState=").append(connectionState).toString());
                errorState = 264;
            }
        }
        if (errorState == 0)
        {
            Logger.v(verbose, "connected the device which going to upgrade");
        }
        return errorState;
    }

    /**
     * Re-checks the DFU fields found at discovery, using the same return codes as initDfuService:
     * 262 for the service and 263 for either characteristic.
     */
    public int checkDfuCharacteristics()
    {
        if (dfuService == null)
        {
            Logger.w((new StringBuilder()).append("DFU_SERVICE not found:").append(dfuServiceUuid.toString()).toString());
            return 262;
        }
        if (dfuControlPointCharacteristic == null)
        {
            Logger.w((new StringBuilder()).append("not found DFU_CONTROL_POINT_UUID : ").append(dfuControlPointUuid.toString()).toString());
            return 263;
        }
        Logger.d(verbose, (new StringBuilder()).append("find DFU_CONTROL_POINT_UUID: ").append(dfuControlPointUuid.toString()).toString());
        if (dfuDataCharacteristic == null)
        {
            Logger.w((new StringBuilder()).append("not found DFU_DATA_UUID :").append(dfuDataUuid.toString()).toString());
            return 263;
        } else
        {
            Logger.d(verbose, (new StringBuilder()).append("find DFU_DATA_UUID: ").append(dfuDataUuid.toString()).toString());
            return 0;
        }
    }

    /**
     * Calls connectDevice until it succeeds, with up to i retries after the first attempt. For
     * example, i = 2 allows three attempts and returns the third failure code.
     */
    public int connectWithRetry(String s, int i)
    {
        int tryConnectTime = 0;
        int result;
        // When the task stops being active, the loop ends and 4128 is returned, the same code the
        // abort checks use.
        while (isTaskActive())
        {
            result = connectDevice(s);
            if (result == 0)
            {
                return 0;
            }
            // 133 is GATT_ERROR; the 0x800 flag marks connection errors
            if ((result & ~0x800) != 133)
            {
                // After a connection error other than GATT_ERROR the link is disconnected before
                // being closed; after GATT_ERROR it is only closed.
                disconnectGatt(bluetoothGatt);
            } else
            {
                Logger.w("connect fail with GATT_ERROR, do not need disconnect");
            }
            // The GATT object is closed after every failed attempt, so each retry starts with a
            // new connection.
            closeGatt(bluetoothGatt);
            try
            {
                Thread.sleep(1600L);
            }
            catch (InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
            tryConnectTime++;
            Logger.d((new StringBuilder()).append("tryConnectTime=").append(tryConnectTime).toString());
            // The counter is checked after the 1600 ms pause, so a final failure still waits
            // before returning.
            if (tryConnectTime > i)
            {
                return result;
            }
        }
        return 4128;
    }

    /**
     * Because of type erasure the cast to T is unchecked, so any Throwable, checked or not, is
     * thrown as it is. The RuntimeException return type lets callers write "throw sneakyThrow(t)"
     * so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * Set by initOtaService. readRemoteMacAddress returns false while this is null.
     */
    public BluetoothGattCharacteristic macAddrCharacteristic;
    public BluetoothGattService otaService;
    public BluetoothGattCharacteristic enterOtaModeCharacteristic;
    public BluetoothGattCharacteristic deviceInfoCharacteristic;
    /**
     * Holds only consecutive characteristics from 0xFFE0 onward. It stays null until the first
     * successful discovery.
     */
    public List<BluetoothGattCharacteristic> imageVersionCharacteristics;
    /**
     * Holds up to two characteristics, found at 0xFFF4 and 0xFFF5.
     */
    public List<BluetoothGattCharacteristic> imageSessionSizeCharacteristics;
    public BluetoothGattService dfuService;
    public BluetoothGattCharacteristic dfuDataCharacteristic;
    /**
     * Every opcode command in this class is written to this characteristic. It must be non-null,
     * which initDfuService returning 0 confirms.
     */
    public BluetoothGattCharacteristic dfuControlPointCharacteristic;
    /**
     * These four UUIDs are taken from the DFU config at initialization and again at each
     * discovery. If parsing fails, the values set in the constructor stay.
     */
    public UUID otaServiceUuid;
    public UUID dfuServiceUuid;
    public UUID dfuDataUuid;
    public UUID dfuControlPointUuid;
    /**
     * Created once in the constructor and used for every connection the task makes.
     */
    public final BluetoothGattCallback gattCallback;

}
