package com.valrevo.mvvm.base

import android.app.Application
import com.blankj.utilcode.util.ProcessUtils
import app.log.AppLog
import printer.ConsoleLogAdapter
import printer.LogFormat
import printer.LogPrinter
import router.AppRouter
import app.crash.CrashHandler

open class BaseApp : Application() {

    fun initNetworkConfig() {
        val procName = ProcessUtils.getCurrentProcessName()
        // 结果未被使用
        procName.contains(":monitor")
        // Printed traces show five frames from offset zero, without thread info.
        val build = LogFormat.newBuilder()
            .methodCount(5)
            .tag("ValreVo")
            .methodOffset(0)
            .showThreadInfo(false)
            .build()
        LogPrinter.addAdapter(ConsoleLogAdapter(build))
        // This tree's onLog is empty, so messages reaching it produce no output.
        AppLog.plant(object : AppLog.LogcatTree() {
            override fun onLog(priority: Int, tag: String?, message: String, t: Throwable?) {
            }
        })
    }

    fun initDebugLogging() {
        AppLog.debug("isDebug:false")
        // The router is initialised here, so skipping this call leaves AppRouter uninitialised.
        AppRouter.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        initNetworkConfig()
        initDebugLogging()
        CrashHandler.getInstance().init(this)
    }
}
