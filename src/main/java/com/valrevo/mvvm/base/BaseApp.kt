/*
 * Application base class whose onCreate sets up logging, registers routes and initializes ARouter,
 * and finally installs the crash handler.
 */
package com.valrevo.mvvm.base

import android.app.Application
import com.blankj.utilcode.util.ProcessUtils
import app.log.AppLog
import com.alibaba.android.arouter.launcher.ARouter
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.valrevo.frame.RouteRegister
import app.crash.CrashHandler

open class BaseApp : Application() {

    fun initNetworkConfig() {
        val procName = ProcessUtils.getCurrentProcessName()
        // 结果未被使用
        procName.contains(":monitor")
        val build = PrettyFormatStrategy.newBuilder()
            .methodCount(5)
            .tag("ValreVo")
            .methodOffset(0)
            .showThreadInfo(false)
            .build()
        // Adds a pretty-printing logcat adapter that shows five stack frames and no thread info.
        // The planted AppLog tree overrides performLog with an empty body, so messages sent
        // through that tree produce no output.
        Logger.addLogAdapter(AndroidLogAdapter(build))
        AppLog.plant(object : AppLog.LogcatTree() {
            override fun performLog(priority: Int, tag: String?, message: String, t: Throwable?) {
            }
        })
    }

    fun initDebugLogging() {
        // Runs after initNetworkConfig in onCreate, so the log setup is already in place when this
        // line is written.
        AppLog.debug("isDebug:false")
        RouteRegister.register()
        ARouter.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        initNetworkConfig()
        initDebugLogging()
        CrashHandler.instance.init(this)
    }
}
