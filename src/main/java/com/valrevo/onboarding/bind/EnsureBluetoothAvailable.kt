/*
 * Suspends until Bluetooth is usable. If the adapter is already on, it resumes true at once.
 * Otherwise it puts an EnableBluetoothCallback into the view model's bluetoothCallback and calls
 * adapter.enable(), leaving bluetoothStateReceiver to resume it with true on STATE_ON or false on
 * STATE_OFF.
 */
package com.valrevo.onboarding.bind

import android.bluetooth.BluetoothAdapter
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 确保蓝牙适配器启用。
 */
suspend fun ensureBluetoothAvailable(adapter: BluetoothAdapter, model: BindDeviceViewModel) = suspendCancellableCoroutine { cont ->
                    if (!adapter.isEnabled) {
                        model.bluetoothCallback =
                            EnableBluetoothCallback(
                                cont,
                                model
                            )
                        adapter.enable()
                    } else if (cont.isActive) {
                        cont.resume(true)
                    }
                }
