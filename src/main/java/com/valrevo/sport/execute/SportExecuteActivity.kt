/*
 * Runs the screen for a sport in progress. ARouter injects the sport type and any saved progress,
 * and initView then either resumes that progress or plays a 3-2-1 countdown before asking the view
 * model to start. Duration, distance, pace, calorie and GPS values arrive as LiveData in initData
 * and are written straight to the views. The pause, resume, stop and lock buttons swap each
 * other's visibility, and the isLocked flag gates the detail button and the lock and unlock
 * gestures. Stopping leads to the record detail screen or to a short-distance dialog.
 */
package com.valrevo.sport.execute

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.ActivitySportExecuteBinding
import com.valrevo.frame.dialog.HintDialog
import com.valrevo.sport.SportTargetReachedDialog
import com.valrevo.sport.bean.TempSportData
import org.greenrobot.eventbus.EventBus
import app.chart.PermissionUtils
import app.ext.gone
import app.ext.invisible
import app.ext.setOnSingleClickListener
import app.ext.visible
import app.sport.ui.GpsIconHelper
import app.user.session.UserSession
import app.log.AppLog
import dagger.hilt.android.AndroidEntryPoint
import sporttype.mapping.SportTypeMapper

/**
 * 运动执行界面
 * 用于展示运动执行中的数据
 */
@Route(path = "/sportexecute/activity")
@AndroidEntryPoint
class SportExecuteActivity : Hilt_SportExecuteActivity<SportExecuteViewModel, ActivitySportExecuteBinding>() {

    /**
     * Route extra that stays 0 when the caller omits it; the countdown, the resume button and
     * every navigation read it.
     */
    @JvmField
    @Autowired(name = "sport_type")
    var sportType: Int = 0

    /**
     * JSON form of TempSportData; when it is present and parses, initView continues that session
     * instead of counting down.
     */
    @JvmField
    @Autowired(name = "temp_sport_data")
    var tempSportData: String? = null

    /**
     * 是否锁定
     */
    private var isLocked = false

    /**
     * Bound to the main looper so the countdown can touch views directly; onDestroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Ticks once per second: the run at 0 s shows 3, at 1 s shows 2, at 2 s shows 1, and at 3 s it
     * hides the text and starts the sport. The count lives in this object and is not reset.
     */
    private val countdownRunnable = object : Runnable {
        private var count = 3

        override fun run() {
            if (count > 0) {
                viewBinding.sportStartCountdown.text = count.toString()
                count--
                handler.postDelayed(this, 1000)
            } else {
                // 3-2-1 结束
                viewBinding.sportStartCountdown.visibility = View.GONE
                // 启动运动
                viewModel.setSportTarget(sportType)
                // This branch schedules no repost, so the countdown ends here.
                handler.removeCallbacks(this)
            }
        }
    }


    /**
     * Injection must happen here, before initView reads sportType and tempSportData.
     */
    override fun initPreLayout() {
        super.initPreLayout()
        // 注入路由参数
        ARouter.getInstance().inject(this);
    }

    override fun getBinding(): ActivitySportExecuteBinding {
        return ActivitySportExecuteBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // 显示运动类型
        viewBinding.sportType.visible()
        viewBinding.sportType.text =
            SportTypeMapper.getSportName(this, sportType, true)

        // 启动服务
        viewModel.bindSportService(this)

        // 查看运动详情
        viewBinding.sportViewDetail.setOnSingleClickListener {
            // While locked, taps that would leave the screen are ignored.
            if (isLocked) {
                return@setOnSingleClickListener
            }

            // 查看详情跳转地图
            ARouter.getInstance()
                .build("/sportmap/activity")
                .withInt("sport_type", sportType)
                .navigation(this@SportExecuteActivity)
        }

        // 暂停
        viewBinding.sportTastPauseBtn.setOnSingleClickListener {
            // Pausing swaps in the resume and stop pair and hides the lock button, so a paused
            // session cannot be locked.
            viewModel.pauseSportRecording()

            viewBinding.sportTastPauseBtn.gone()
            viewBinding.sportLockBtn.gone()
            viewBinding.sportTastStartBtn.visible()
            viewBinding.sportTastStopBtn.visible()
        }
        viewBinding.sportTastStartBtn.setOnSingleClickListener {
            // Resuming reuses the call the countdown makes to start the sport.
            viewModel.setSportTarget(sportType)

            viewBinding.sportTastPauseBtn.visible()
            viewBinding.sportLockBtn.visible()
            viewBinding.sportTastStartBtn.gone()
            viewBinding.sportTastStopBtn.gone()
        }
        // confirmStopSport picks the outcome. onSuccess opens the detail screen with only the
        // record id and type, posts a Message with what = 7 on the default EventBus, then
        // finishes. onStopLess shows the short-distance dialog and keeps this screen open.
        viewBinding.sportTastStopBtn.setOnSingleClickListener {
            // 结束运动
            viewModel.confirmStopSport(
                onSuccess = {
                    // 详情页只带记录 id 与类型，其余数据在详情页查询
                    val sportRecordBean = DBSportRecordBean(id = it.id)
                    sportRecordBean.type = it.type
                    sportRecordBean.isQueryDetail = false

                    // 跳转到运动详情
                    ARouter.getInstance()
                        .build("/sport_record_detail/activity")
                        .withInt("sport_type", sportType)
                        .withParcelable("sport_record", sportRecordBean)
                        .navigation(this@SportExecuteActivity)

                    val message = Message.obtain()
                    message.what = 7
                    EventBus.getDefault().post(message)

                    finish()
                },
                onStopLess = {
                    showDistanceLessDialog()
                }
            )
        }

        // 点击锁定
        viewBinding.sportLockBtn.setOnSingleClickListener {
            // A second tap while locked is ignored; only the long press below unlocks.
            if (isLocked) {
                return@setOnSingleClickListener
            }

            // 修改布局 居中 margin为 0
            val layoutParams =
                viewBinding.sportLockBtn.layoutParams as ConstraintLayout.LayoutParams
            // Centers the button in the parent; the long-press handler restores the constraint and
            // the 48 dp end margin.
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.marginEnd = 0
            viewBinding.sportLockBtn.layoutParams = layoutParams

            // invisible rather than gone keeps the pause button's space in the layout.
            viewBinding.sportTastPauseBtn.invisible()
            viewBinding.sportUnlockHint.visible()

            // 锁屏时仍显示此界面
            isLocked = true
            // setShowWhenLocked exists from API 27; older devices use the window flag instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            }

            // The view model call comes first, then this activity's own resumeSport hook, which is
            // empty here.
            viewModel.resumeSport()

            resumeSport()
        }

        // 长按解锁
        viewBinding.sportLockBtn.setOnLongClickListener {
            // Returning true consumes the long press even when unlocked, so the release does not
            // also fire the lock click.
            if (!isLocked) {
                return@setOnLongClickListener true
            }

            // 恢复布局 取消居中 右边距 48dp
            val layoutParams =
                viewBinding.sportLockBtn.layoutParams as ConstraintLayout.LayoutParams
            // Undoes the centering done on lock; getDimension gives pixels as a float, which toInt
            // truncates.
            layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParams.marginEnd = resources.getDimension(R.dimen.dp_48).toInt()
            viewBinding.sportLockBtn.layoutParams = layoutParams

            viewBinding.sportTastPauseBtn.visible()
            viewBinding.sportUnlockHint.gone()
            // 锁屏时不再显示此界面
            viewBinding.sportLockBtn.background = null
            isLocked = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(false)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            }

            // Mirrors the lock path: the view model call first, then the onSportStateChanged hook
            // that initView also runs.
            viewModel.pauseSport()

            onSportStateChanged()
            return@setOnLongClickListener true
        }

        // 根据公制/英制 设置对应单位
        viewBinding.sportDistanceUnit.text =
            if (UserSession.getLoginResult()?.unit
                    ?: PermissionUtils.getRegionFeatureFlag() == 0
            )
                // Elvis binds tighter than ==, so this reads (unit ?: region flag) == 0. The
                // user's unit wins when present, otherwise the region flag is used. For example, a
                // null unit and a flag of 1 give 1 == 0, which is false, so miles are shown.
                getString(R.string.sport_km) else getString(R.string.sport_mile)

        onSportStateChanged()

        // Saved progress skips the countdown; an empty string, or JSON that parses to null, falls
        // through to the 3-2-1 start.
        if (!TextUtils.isEmpty(tempSportData)) {
            PermissionUtils.gson
                .fromJson(tempSportData, TempSportData::class.java)?.let {
                viewBinding.sportStartCountdown.visibility = View.GONE

                // 从当前进度中继续
                viewModel.startLastSport(it)
                // Leaves initView so the countdown below is never posted.
                return
            }
        }

        // 开始3-2-1倒计时
        handler.post(countdownRunnable)
        // The first tick runs on a later pass of the main loop, after this line makes the view
        // visible.
        viewBinding.sportStartCountdown.visible()
    }

    override fun initData(bundle: Bundle?) {
        viewModel.gpsAccuracyLiveData.observe(this) {
            viewBinding.sportGpsStatusIv.run {
                // A null accuracy is drawn as 0.
                GpsIconHelper.setGpsIcon(this, it ?: 0)
            }
        }

        viewModel.sportDurationLiveData.observe(this) {
            viewBinding.sportDuration.text = it
        }

        viewModel.sportDistanceLiveData.observe(this) {
            viewBinding.sportDistance.text = it
        }

        viewModel.sportPaceLiveData.observe(this) {
            viewBinding.sportPace.text = it
        }

        viewModel.sportCalorieLiveData.observe(this) {
            viewBinding.sportCalorie.text = it
        }

        // Only the first value of the pair is used, truncated by toInt, as the dialog's target
        // time.
        viewModel.targetReachedLiveData.observe(this) {
            SportTargetReachedDialog
                .newInstance()
                .setTargetTime(it.first.toInt())
                .show(supportFragmentManager)
        }
    }

    /**
     * 运动距离小于200米提示
     */
    fun showDistanceLessDialog() {
        // Done stops with true and finishes at once, without waiting for the stop callback; cancel
        // leaves the sport running.
        HintDialog.newInstance()
            .setDialogMessage(getString(R.string.distance_less_200))
            .setDoneButton(R.string.done) {
                // 结束运动
                viewModel.stopSport(true) {
                }
                finish()
            }
            .setCancelButton(R.string.cancel) {
            }
            .show(supportFragmentManager)
    }

    /**
     * 状态栏字体颜色
     */
    override fun isStatusBarDarkFont(): Boolean {
        return resources.getBoolean(R.bool.sport_execute_status_bar_dark)
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Drops any pending tick so the countdown cannot touch the binding after the screen is
        // destroyed.
        handler.removeCallbacks(countdownRunnable)
        super.onDestroy()
    }

    /**
     * 锁定后调用
     */
    fun resumeSport() {
    }

    /**
     * 初始化及解锁后调用
     */
    fun onSportStateChanged() {
    }

    /**
     * 返回键点击事件
     */
    override fun onBackPressed() {
        // 不跳转
    }

    /**
     * Sends the back key to the empty onBackPressed override first, then lets the superclass
     * handle the key.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Only logs; the route extras are not injected again for a new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLog.debug("onNewIntent")
    }
}
