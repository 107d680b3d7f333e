/*
 * Singleton holding the permission groups the app asks for, together with checks over them.
 * Several groups are built once when the object initializes, with entries added according to
 * Build.VERSION.SDK_INT, so their contents depend on the device's API level. The getters return
 * the stored arrays themselves, so a write into a returned array is seen by every later caller.
 * hasPermissions and hasLocationPermission return true only when every listed permission is
 * granted. shouldShowRationale returns true when any one of them needs a rationale. The Context
 * extensions in the same package delegate here, and the toast helpers delegate back to them.
 */
package app.ext

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * 权限工具
 */
object PermissionHelper {
    val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    )

    /**
     * The array is still built on every device; the annotation only marks use below S for lint.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    val BLUETOOTH_PERMISSIONS = arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    )

    /**
     * Starts with the call log and contacts reads. From O, ANSWER_PHONE_CALLS is appended, and
     * from S, READ_PHONE_STATE. A device on S therefore gets four entries and one on O gets three.
     */
    val PHONE_PERMISSIONS: Array<String> = run {
        var permissions = arrayOf(
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissions = permissions + Manifest.permission.ANSWER_PHONE_CALLS
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = permissions + Manifest.permission.READ_PHONE_STATE
        }
        permissions
    }

    /**
     * The if expression is the value of the run block, giving two entries on S and later and only
     * READ_CALL_LOG otherwise.
     */
    val CALL_LOG_PERMISSIONS: Array<String> = run {
        val permissions = arrayOf(
                Manifest.permission.READ_CALL_LOG
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions + Manifest.permission.READ_PHONE_STATE
        } else {
            permissions
        }
    }

    val SMS_PERMISSIONS = arrayOf(
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS
    )

    val RECEIVE_SMS_PERMISSIONS = arrayOf(
            Manifest.permission.RECEIVE_SMS
    )

    val CONTACTS_PERMISSIONS = arrayOf(
            Manifest.permission.READ_CONTACTS
    )

    /**
     * Like BLUETOOTH_PERMISSIONS, this is built on all devices; the annotation only marks use
     * below TIRAMISU for lint.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    val NOTIFICATION_PERMISSIONS = arrayOf(
            Manifest.permission.POST_NOTIFICATIONS
    )

    /**
     * From S, the two Bluetooth runtime permissions are checked; below S, the location pair is
     * checked instead.
     */
    fun hasBluetoothPermission(context: Context): Boolean {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            hasPermissions(context, BLUETOOTH_PERMISSIONS)
        } else {
            hasLocationPermission(context)
        }
    }

    fun getBluetoothPermissions(): Array<String> {
        return BLUETOOTH_PERMISSIONS
    }

    fun getPhonePermissions(): Array<String> {
        return PHONE_PERMISSIONS
    }

    fun getCallLogPermissions(): Array<String> {
        return CALL_LOG_PERMISSIONS
    }

    fun getContactsPermissions(): Array<String> {
        return CONTACTS_PERMISSIONS
    }

    fun getNotificationPermissions(): Array<String> {
        return NOTIFICATION_PERMISSIONS
    }

    fun getLocationPermissions(): Array<String> {
        return LOCATION_PERMISSIONS
    }

    fun getReceiveSmsPermissions(): Array<String> {
        return RECEIVE_SMS_PERMISSIONS
    }

    fun getSmsPermissions(): Array<String> {
        return SMS_PERMISSIONS
    }

    /**
     * Returns false at the first denied permission, so both fine and coarse location must be
     * granted to get true.
     */
    fun hasLocationPermission(context: Context): Boolean {
        LOCATION_PERMISSIONS.forEach { permission ->
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {

            } else {
                return false
            }
        }
        return true
    }

    /**
     * An empty array returns true, because the loop has nothing to deny.
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        permissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {

            } else {
                return false
            }
        }
        return true
    }

    fun hasReceiveSmsPermission(context: Context): Boolean {
        return hasPermissions(context, RECEIVE_SMS_PERMISSIONS)
    }

    /**
     * Returns true at the first permission needing a rationale. An empty array returns false, as
     * does a set that was never requested or was denied with "don't ask again".
     */
    fun shouldShowRationale(context: Activity, permissions: Array<String>): Boolean {
        permissions.forEach { permission ->
            val showRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(context, permission)
            if (showRequestPermissionRationale == true) {
                return true
            }
        }
        return false
    }

    /** Toasts text; null shows an empty toast. */
    fun showToast(context: Context, text: CharSequence?) = context.showToast(text ?: "")

    /**
     * Both Int overloads resolve the string resource through the Context extension and use the
     * short duration.
     */
    fun showToast(context: Context, textResource: Int) = context.showToast(textResource)

    fun showToastRes(context: Context, textResource: Int) = context.showToast(textResource)
}
