/*
 * Extension functions on Context for location state, unit conversion, screen and navigation-bar
 * metrics, battery-optimization state and toasts. Permission checks delegate to PermissionHelper
 * in the same package. Every toast helper funnels into showToast(CharSequence, Int). That function
 * uses the top-level lastToast to cancel the previous toast before showing a new one, so
 * consecutive calls replace each other rather than queue. getNavigationBarHeight depends on
 * hasNavigationBar and reports 0 whenever that returns false.
 */
package app.ext

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import app.log.AppLog

/**
 * The service is requested from the application context rather than from the receiver.
 */
fun Context.getLocationManager():LocationManager {
   return this.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
}

/**
 * 是否开启GPS定位
 */
fun Context.isGpsEnabled(): Boolean {
   return getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER)
}

/**
 * 是否已授予定位权限
 */
fun Context.hasLocationPermission(): Boolean {
   return PermissionHelper.hasLocationPermission(this)
}

/**
 * 打开定位设置页
 */
fun Context.openLocationSettings() {
   val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
   // NEW_TASK lets this be started from a non-Activity context such as the application.
   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
   startActivity(intent)
}

fun Context.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(this, id)

/**
 * dp 转 px
 */
inline fun Context.dp2px(dipValue: Float): Int {
   // Rounds by adding 0.5 before truncating; for example, 10dp at density 2.75 gives 27.5 + 0.5 =
   // 28px.
   val scale = resources.displayMetrics.density
   return (dipValue * scale + 0.5f).toInt()
}

/**
 * sp 转 px
 */
inline fun Context.sp2px(spValue: Float): Int {
   // scaledDensity includes the user's font scale; for example, 14sp at 3.0 gives 42.5, truncated
   // to 42px.
   val scaledDensity = resources.displayMetrics.scaledDensity
   return (spValue * scaledDensity + 0.5f).toInt()
}

/**
 * 是否已授予全部指定权限
 */
fun Context.hasPermissions(permissions: Array<String>): Boolean {
   return PermissionHelper.hasPermissions(this, permissions)
}

/**
 * Callers must guard the API level; a null PowerManager yields false.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun Context.isIgnoringBatteryOptimizations(): Boolean {
   val powerManager = this.getSystemService(Context.POWER_SERVICE) as PowerManager?
   return powerManager?.isIgnoringBatteryOptimizations(this.packageName) ?: false
}

/**
 * The receiver is not used; both screen sizes come from ScreenUtils.
 */
fun Context.getScreenHeight(): Int {
   return ScreenUtils.getScreenHeight()
}

fun Context.getScreenWidth(): Int {
   return ScreenUtils.getScreenWidth()
}

/**
 * 是否有底部导航栏
 */
fun Context.hasNavigationBar(): Boolean {

   // The framework's config_showNavigationBar boolean is used first; an id of 0 means the resource
   // is absent.
   val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
   if (id > 0) {
      return resources.getBoolean(id)
   } else {  //Checking for any devices that are not using virtual navigation keys
      try {
         // The fallback reads the qemu.hw.mainkeys property through reflection. "0" means a bar is
         // present, while "1" or any other value means none. Any failure is logged and treated as
         // no bar.
         val systemPropertiesClass = Class.forName("android.os.SystemProperties")
         val method = systemPropertiesClass.getMethod("get", java.lang.String::class.java)
         val navVar = method.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String
         return if ("1" == navVar) {
            false
         } else if ("0" == navVar) {
            true
         } else {
            false
         }
      } catch (e: Throwable) {
         AppLog.errorThrowable(e)
         return false
      }
   }
}

fun Context.getNavigationBarHeight(): Int {
   var result = 0
   if (hasNavigationBar()) {
      //获取NavigationBar资源高度
      try {
         // A missing dimension throws, and the exception is swallowed, leaving the result at 0.
         val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
         result = resources.getDimensionPixelSize(resourceId)
      } catch (ignored: Throwable) {
      }
   }
   return result
}
/**
 * Shared across all contexts; it holds the most recently shown toast so the next showToast can
 * cancel it.
 */
var lastToast: Toast? = null

/**
 * getText keeps any styled spans of the resource text.
 */
fun Context.showToast(textResource: Int, duration: Int = Toast.LENGTH_SHORT) {
   showToast(resources.getText(textResource), duration)
}
/** As Context.showToast, for callers that pass the context. */
fun showToast(context: Context, textResource: Int) = context.showToast(textResource)

fun showToast(context: Context, text: CharSequence) = context.showToast(text)

fun Context.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
   // Cancelling first means rapid calls show only the newest message.
   lastToast?.apply {
      cancel()
      lastToast = null
   }
   lastToast = Toast.makeText(this, text, duration).apply {
      show()
   }
}

/**
 * JvmName gives this extension a different JVM name from the top-level showToastRes(Context, Int)
 * below, whose signature would otherwise clash.
 */
@JvmName("showToastResExt")
fun Context.showToastRes(textResource: Int) = showToast(textResource)

fun showToastRes(context: Context, textResource: Int) = context.showToast(textResource)

/**
 * Both toast overloads always use Toast.LENGTH_SHORT.
 */
fun Context.toast(text: CharSequence) = showToast(text)

fun Context.toast(textResource: Int) = showToast(textResource)
