/*
 * Catches uncaught exceptions for the whole process, writes a crash report and then ends the
 * process. init stores the application context, picks the log folder and installs the single
 * instance as the default handler, keeping the previous one. On a crash, uncaughtException calls
 * handleException, which fills deviceInfo with the package version and the Build fields, and then
 * saveCrashLog writes those entries plus the stack traces to a timestamped .trace file. deviceInfo
 * and logDir are shared state, so init should run before any crash for the context and folder to
 * be set.
 */
package app.crash

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import com.orhanobut.logger.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer
import java.lang.Thread.UncaughtExceptionHandler
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class CrashHandler private constructor() : UncaughtExceptionHandler {
    //系统默认的UncaughtException处理类
    private var defaultHandler: UncaughtExceptionHandler? = null
    private var appContext: Context? = null
    /**
     * Filled by collectDeviceInfo; a key collected again overwrites its old value, so entries
     * never duplicate.
     */
    private val deviceInfo: MutableMap<String, String> =
        HashMap()
    /**
     * Produces names like crash-<year>-<month>-<day>-<hour>-<minute>-<second>.trace, so two
     * crashes in the same second write to the same file name.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")

    companion object {
        private val TAG: String = CrashHandler::class.java.simpleName
        // Stays at this path when init is not called or the app has no external media directory.
        private var logDir = "/sdcard"

        val instance: CrashHandler = CrashHandler()
    }

    /**
     * 收集设备参数信息
     */
    fun collectDeviceInfo(ctx: Context?) {
        try {
            // ctx must be non-null; a null context throws here, and only NameNotFoundException is
            // caught below.
            val pm = ctx!!.packageManager
            val pi = pm.getPackageInfo(ctx.packageName, PackageManager.GET_ACTIVITIES)
            if (pi != null) {
                val versionName = if (pi.versionName == null) "null" else pi.versionName
                val versionCode = pi.versionCode.toString() + ""
                deviceInfo["versionName"] = versionName
                deviceInfo["versionCode"] = versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e(TAG, "an error occured when collect package info")
        }
        // Reads every declared field of Build by reflection; field[null] works only for static
        // fields, and any failure is logged and that field is skipped.
        val fields = Build::class.java.declaredFields
        for (field in fields) {
            try {
                field.isAccessible = true
                deviceInfo[field.name] = field[null].toString()
                Logger.d(TAG, field.name + " : " + field[null])
            } catch (e: Exception) {
                Logger.d(e.toString())
            }
        }
    }


    /**
     * 自定义错误处理,收集设备信息并保存错误日志.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private fun handleException(ex: Throwable?): Boolean {
        if (ex == null) {
            return false
        }
        // 收集设备参数信息
        collectDeviceInfo(appContext)
        // 保存日志文件
        saveCrashLog(ex)
        return true
    }

    /**
     * 初始化
     */
    fun init(context: Application?) {
        appContext = context
        val externalMediaDirs = context?.externalMediaDirs
        // Uses a log subfolder of the first external media directory, creating it if needed, or
        // /sdcard when there is none.
        logDir = externalMediaDirs?.firstOrNull()?.let { file ->
            File(file, "log").let {
                it.mkdirs()
                it.absolutePath
            }
        } ?: "/sdcard"
        // The previous handler is kept before replacing it, so uncaughtException can hand crashes
        // on to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * 保存错误日志信息
     */
    fun saveCrashLog(ex: Throwable): String? {
        val sb = StringBuffer()
        val iter: Iterator<Map.Entry<String, String>> = deviceInfo.entries.iterator()
        while (iter.hasNext()) {
            val (key, value) = iter.next()
            sb.append(key).append("=").append(value).append("\n")
        }
        val writer: Writer = StringWriter()
        val printWriter = PrintWriter(writer)
        ex.printStackTrace(printWriter)
        var cause = ex.cause
        while (cause != null) {
            cause.printStackTrace(printWriter)
            cause = cause.cause
        }
        printWriter.close()
        sb.append(writer.toString())
        var fos: FileOutputStream? = null
        return try {
            val fileName = "crash-" + dateFormat.format(Date()) + ".trace"
            // The file is written only when external storage is mounted; otherwise the report is
            // only logged, yet fileName is still returned.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val path = logDir + File.separator + fileName
                fos = FileOutputStream(path)
                fos.write(sb.toString().toByteArray(Charsets.UTF_8))
                val uri = Uri.fromFile(File(path))
                // Asks the media scanner to index the new file; appContext must already be set by
                // init.
                appContext!!.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            }
            Logger.e(sb.toString())
            fileName
        } catch (e: Exception) {
            Logger.d(e.toString())
            null
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    Logger.d(e.toString())
                }
            }
        }
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // ex is non-null here, so handleException returns true and the process is killed rather
        // than handed to defaultHandler.
        if (!handleException(ex) && defaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler!!.uncaughtException(thread, ex)
        } else {
            // 退出程序
            Process.killProcess(Process.myPid())
            System.exit(1)
        }
    }
}
