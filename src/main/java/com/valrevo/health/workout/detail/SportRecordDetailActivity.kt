/*
 * Shows one finished workout record: it asks the view model for the record's detail, then fills a
 * two-column grid of metrics picked by sport type, a split-pace list, a heart-rate line chart,
 * heart-rate zone bars and a map that uses AMap or Google Maps depending on region. initView sets
 * up the lists, the chart and the click handlers before any data exists. initData then injects the
 * router extras, requests the detail and observes recordLiveData, and each non-null value it emits
 * runs bindSportRecord. Kilometre versus mile display is decided at several points by the
 * logged-in user's unit, or by the region flag when there is no login result. Sharing captures the
 * header and the scrolling content, stacks them into one JPEG under filesDir/share and passes it
 * to a share chooser.
 */
package com.valrevo.health.workout.detail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.TextureMapView
import com.blankj.utilcode.util.ImageUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.google.android.gms.maps.MapView
import com.google.gson.reflect.TypeToken
import com.skg.watchV9.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.ActivitySportRecordDetailBinding
import com.valrevo.device.DeviceStateModel
import com.valrevo.health.workout.detail.bean.SportRecordDataItem
import com.valrevo.health.workout.detail.bean.SportRecordDataItem.Type.AVG_HEART_RATE
import com.valrevo.health.workout.detail.bean.SportRecordDataItem.Type.AVG_PACE
import com.valrevo.health.workout.detail.bean.SportRecordDataItem.Type.AVG_SPEED
import com.valrevo.health.workout.detail.bean.SportRecordDataItem.Type.AVG_STEP_FREQ
import com.valrevo.health.workout.detail.bean.SportRecordDataItem.Type.AVG_STEP_LEN
import com.valrevo.health.workout.detail.bean.SportRecordDataItem.Type.CALORIES
import com.valrevo.health.workout.detail.bean.SportRecordDataItem.Type.DURATION
import com.valrevo.health.workout.detail.bean.SportRecordDataItem.Type.TOTAL_STEPS
import com.valrevo.health.workout.detail.bean.SportRecordPaceItem
import com.valrevo.health.workout.detail.bean.SportRecordPaceMore
import com.valrevo.health.workout.detail.viewbinder.SportRecordItemViewBinder
import com.valrevo.health.workout.detail.viewbinder.SportRecordPaceMoreViewBinder
import com.valrevo.health.workout.detail.viewbinder.SportRecordPaceViewBinder
import com.valrevo.sport.bean.PaceEntity
import com.talbeto.sdk.bean.TGWorkoutRecord.HeartRate
import dagger.hilt.android.AndroidEntryPoint
import app.callback2.Callback
import app.chart.PermissionUtils
import app.chart.ChartStyles
import app.date.DateUtils
import app.ext.setOnSingleClickListener
import app.ext.format2
import app.ext.gone
import app.ext.setInvisibleIf
import app.ext.setVisible
import app.ext.visible
import app.gps.UnitConverter
import app.log.AppLog
import app.user.session.UserSession
import sporttype.mapping.SportTypeMapper
import java.io.File
import java.util.Date
import javax.inject.Inject

@Route(path = "/sport_record_detail/activity")
@AndroidEntryPoint
class SportRecordDetailActivity :
    Hilt_SportRecordDetailActivity<SportRecordViewModel, ActivitySportRecordDetailBinding>() {
    /**
     * A TypeToken subclass keeps the full generic type MutableList<HeartRate>, so Gson can build a
     * list of HeartRate objects instead of untyped maps.
     */
    class HeartRateTypeToken : TypeToken<MutableList<HeartRate>>()

    /**
     * Filled from the route extra by ARouter injection; it stays 0 until initData runs inject or
     * when the extra is absent.
     */
    @Autowired(name = "sport_type")
    @JvmField
    var sportType: Int = 0

    /**
     * The record passed in by the caller; its id and isQueryDetail flag drive the detail request,
     * and when it is null no request is made.
     */
    @Autowired(name = "sport_record")
    @JvmField
    var sportRecord: DBSportRecordBean? = null

    /**
     * Injected by Hilt; it only provides the watch name in bindSportRecord, and the app name is
     * used when it or its display name is null.
     */
    @Inject
    @JvmField
    var deviceStateModel: DeviceStateModel? = null

    /**
     * The grid adapter's items point at this same dataItems list, so the add* methods append rows
     * and then call updateRecordAdapter to refresh.
     */
    private val recordAdapter = MultiTypeAdapter()
    private var dataItems: MutableList<SportRecordDataItem> = ArrayList()
    /**
     * paceAdapter shows either a collapsed copy of paceItems with a trailing "more" row or
     * paceItems itself after that row is clicked.
     */
    private val paceAdapter = MultiTypeAdapter()
    private var paceItems: MutableList<SportRecordPaceItem> = ArrayList()

    override fun isImmersive(): Boolean = true
    override fun isStatusBarDarkFont(): Boolean = true

    /**
     * Runs before initData, so the adapters, the decorations and the chart styling are in place
     * before the first record arrives.
     */
    override fun initView() {
        viewBinding.toolbar.setNavigationOnClickListener {
            finish()
        }

        viewBinding.ivShare.setOnSingleClickListener {
            shareSportRecord()
        }

        // Unit 0 means kilometres and any other value means miles; the region flag is used only
        // when there is no login result or its unit is null.
        viewBinding.tvDistanceUnit.text =
            if ((UserSession.getLoginResult()?.unit
                    ?: PermissionUtils.getRegionFeatureFlag()) == 0
            ) {
                getString(R.string.sport_km)
            } else {
                getString(R.string.sport_mile)
            }

        setupRecordList()
        setupPaceList()
        setupHeartRateChart()
    }

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        sportRecord?.let { record ->
            viewModel?.getSportRecordDetail(
                record.id,
                record.isQueryDetail
            )
            val sportType = record.type

        }
        // The map is created even when sportRecord is null, and savedInstanceState is forwarded so
        // the view model can initialise the map view with it.
        setupMap(savedInstanceState)
        // Every non-null emission is bound again, and the add* helpers append to dataItems and
        // paceItems rather than replacing them.
        viewModel?.recordLiveData?.observe(this@SportRecordDetailActivity) { record ->
            record?.let {
                bindSportRecord(it)
            }
        }
    }

    /**
     * 合并两个上下展示的图片
     *
     * @param bitmap1 第一张图片（上部）
     * @param bitmap2 第二张图片（下部）
     * @return 合并后的图片
     */
    private fun mergeBitmapsVertically(bitmap1: Bitmap, bitmap2: Bitmap): Bitmap {
        // Worked example: bitmap1 1080x400 and bitmap2 720x1600 give a scaled height of
        // 1600*1080/720 = 2400 and a 1080x2800 result.
        val targetWidth = bitmap1.width  // 以第一张图为宽度基准

        // 创建目标 Bitmap
        val resultBitmap: Bitmap
        if (bitmap2.width != targetWidth) {
            // Despite its name this is the height bitmap2 gets after scaling to targetWidth,
            // keeping its aspect ratio; multiplying before dividing limits integer truncation.
            val scaleRatio = bitmap2.height * targetWidth / bitmap2.width
            // 计算合并后的高度
            val targetHeight = bitmap1.height + scaleRatio
            resultBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)
            val scaleBitmap = scaleBitmap(bitmap2, targetWidth, scaleRatio)
            // 绘制第一张图（在顶部）
            canvas.drawColor(getColor(R.color.main_background))
            canvas.drawBitmap(bitmap1, 0f, 0f, null)
            // 绘制第二张图（在底部）
            canvas.drawBitmap(scaleBitmap, 0f, bitmap1.height.toFloat(), null)
        } else {
            // 计算合并后的高度
            val targetHeight = bitmap1.height + bitmap2.height
            // With equal widths no scaling is needed and the two images are simply stacked.
            resultBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)
            // 绘制第一张图（在顶部）
            canvas.drawColor(getColor(R.color.main_background))
            canvas.drawBitmap(bitmap1, 0f, 0f, null)
            // 绘制第二张图（在底部）
            canvas.drawBitmap(bitmap2, 0f, bitmap1.height.toFloat(), null)
        }
        return resultBitmap
    }

    /**
     * 拉伸图片到指定宽高
     *
     * @param bitmap 原始图片
     * @param width  目标宽度
     * @param height 目标高度
     * @return 拉伸后的图片
     */
    private fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        // Width and height are scaled separately, so the aspect ratio is kept only when the
        // caller's target size matches it, as mergeBitmapsVertically's computed height does; for
        // example 720x1600 to 1080x2400 scales both ways by 1.5.
        val matrix = Matrix()
        val scaleWidth = width / bitmap.width.toFloat()
        val scaleHeight = height / bitmap.height.toFloat()
        matrix.postScale(scaleWidth, scaleHeight)
        // The true argument turns on bilinear filtering, which smooths the enlarged or shrunk
        // pixels.
        return Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
        )
    }

    /**
     * The loading indicator stays up from the screenshot request until the delayed capture has
     * saved and shared, or failed to save, the image.
     */
    private fun shareSportRecord() {
        showLoading(false)
        // The map's snapshot is put into ivMapSnapshot before capture, and the image view is
        // hidden when the snapshot is null.
        viewModel?.takeScreenshot { bitmap ->
            viewBinding.ivMapSnapshot.setImageBitmap(bitmap)
            viewBinding.ivMapSnapshot.setVisible(bitmap != null)
            val handler = Handler()
            // The 200 ms delay gives the newly set snapshot image a chance to be laid out and
            // drawn before the views are turned into bitmaps.
            handler.postDelayed({
                val headBitmap = ImageUtils.view2Bitmap(viewBinding.headLayout)
                // The snapshot view is hidden right after the header capture, so only the header
                // image can contain it.
                viewBinding.ivMapSnapshot.setVisible(false)
                val scrollBitmap = ImageUtils.view2Bitmap(viewBinding.nestedScrollView)
                viewBinding.appQrcodeLayout.setInvisibleIf(true)
                val result = mergeBitmapsVertically(headBitmap, scrollBitmap)
                // The current time in milliseconds names the file, so each share writes a new JPEG
                // under filesDir/share.
                val file = File(filesDir, "share/${Date().time}.jpg")
                val saveSuccess = ImageUtils.save(result, file, Bitmap.CompressFormat.JPEG)
                // When saving fails nothing is shared, but the loading indicator is still
                // dismissed below.
                if (saveSuccess) {
                    AppLog.debug(file.absolutePath)
                    shareImageFile(file)
                }
                dismissLoading()
            }, 200)
        }
    }

    private fun bindSportRecord(record: DBSportRecordBean) {
        // A device_id of 0 selects the branch the code names outdoor, which shows distance,
        // duration and pace whatever the sport type.
        val isOutdoor = record.device_id == 0L
        viewBinding.sportTypeText.text =
            SportTypeMapper.getSportName(this@SportRecordDetailActivity, record.type, isOutdoor)
        viewModel?.bindRecord(record)
        viewBinding.watchNameText.text = deviceStateModel?.getDisplayName() ?: getString(R.string.app_name)
        viewBinding.ivAvatar.setImageResource(
            if (UserSession.getGenderCode() == 1) R.drawable.svg_man_select else R.drawable.svg_woman_select
        )
        viewBinding.tvDistance.setInvisibleIf(record.distance <= 0)
        viewBinding.tvDistanceUnit.setInvisibleIf(record.distance <= 0)
        // Next the grid rows are chosen. Each branch's helper appends rows in a fixed order and
        // refreshes the adapter itself, so the grid order follows the call order inside that
        // helper.
        bindDateTime(record)
        if (isOutdoor) {
            addBasicPaceItems(record.distance, record.duration, record.avg_pace_secs)
        } else {
            // 根据运动类型添加对应的数据项
            when (record.type) {
                // Types in this group get the fullest set of rows. Pace, speed, step frequency and
                // stride length are each skipped when zero, so the rows that follow move up in the
                // grid.
                1, 2, 4, 5, 6, 48, 49, 51, 52, 53, 1001, 1002, 1004 ->
                    addRunningItems(
                        record.distance,
                        record.duration,
                        record.calories,
                        record.avg_hr,
                        record.avg_pace_secs,
                        record.step,
                        record.avgStrideFrequency,
                        record.avgStrideLength,
                        record.avgSpeed
                    )

                56 ->
                    addWalkingItems(
                        record.distance,
                        record.duration,
                        record.calories,
                        record.avg_hr,
                        record.step,
                        record.avgStrideFrequency
                    )

                // For these types no distance text is set, and training frequency and count rows
                // carry the sport type along with the value.
                57, 67, 83, 115
                    ->
                    addFitnessItems(
                        record.duration,
                        record.calories,
                        record.avg_hr,
                        record.frq,
                        record.num,
                        record.type
                    )

                2000, 2001 ->
                    addWalkingItems(
                        record.distance,
                        record.duration,
                        record.calories,
                        record.avg_hr,
                        record.step,
                        record.avgStrideFrequency
                    )

                54, 2007 ->
                    addDistanceItems(record.distance, record.duration, record.calories)

                2005, 2006 ->
                    addSummaryItems(record.duration, record.calories, record.avg_hr, record.step)

                // Only type 1006 passes true, so only it gets an average pace row in
                // addOutdoorItems.
                50, 1006 ->
                    addOutdoorItems(
                        record.distance,
                        record.duration,
                        record.calories,
                        record.avg_hr,
                        record.avg_pace_secs,
                        record.avgSpeed,
                        record.type == 1006
                    )

                else -> addBasicItems(record.duration, record.calories, record.avg_hr)
            }
        }
        // Split paces, the heart-rate chart and the zones are filled on both branches, and each
        // hides its own section when it has no data.
        updatePaceList(record.pacesPerKm)
        updateHeartRateChart(record)
        updateHeartRateZones(record)
    }

    private fun updateHeartRateZones(record: DBSportRecordBean) {
        // The six zone values are summed only to decide whether the zone section is shown at all;
        // when the total is 0 the section is hidden.
        val totalDuration = mutableListOf(
            record.relax,
            record.warm_up,
            record.fat_burn_minutes,
            record.aerobic_exercise,
            record.anaerobic_exercise,
            record.extreme_exercise,
        ).sum()
        // Every zone bar uses the whole workout duration as its maximum, so a bar's fill is that
        // zone's share of the workout, and the bars need not add up to a full bar.
        val duration = record.duration.toInt()
        if (totalDuration > 0) {
            viewBinding.hrRangeLayout.visible()
            // Only the relax row is hidden when it is zero; the other zones are always shown,
            // reading 00:00 when empty.
            if (record.relax > 0) {
                viewBinding.tvRelaxDuration.text = formatMinutesSeconds(record.relax)
                viewBinding.rpRelaxProgress.progress = record.relax
                viewBinding.rpRelaxProgress.max = duration
            } else {
                viewBinding.tvRelaxDuration.setVisible(false)
                viewBinding.rpRelaxProgress.setVisible(false)
                viewBinding.tvRelaxLab.setVisible(false)
            }
            viewBinding.warmUpDurationText.text = formatMinutesSeconds(record.warm_up)
            viewBinding.warmUpProgress.progress = record.warm_up
            viewBinding.warmUpProgress.max = duration
            viewBinding.fatBurnDurationText.text = formatMinutesSeconds(record.fat_burn_minutes)
            viewBinding.fatBurnProgress.progress = record.fat_burn_minutes
            viewBinding.fatBurnProgress.max = duration
            viewBinding.aerobicDurationText.text = formatMinutesSeconds(record.aerobic_exercise)
            viewBinding.aerobicProgress.progress = record.aerobic_exercise
            viewBinding.aerobicProgress.max = duration
            viewBinding.anaerobicDurationText.text =
                formatMinutesSeconds(record.anaerobic_exercise)
            viewBinding.anaerobicProgress.progress = record.anaerobic_exercise
            viewBinding.anaerobicProgress.max = duration
            viewBinding.extremeDurationText.text =
                formatMinutesSeconds(record.extreme_exercise)
            viewBinding.extremeProgress.progress = record.extreme_exercise
            viewBinding.extremeProgress.max = duration
        } else {
            viewBinding.hrRangeLayout.gone()
        }
    }

    /**
     * Example: 125 seconds gives "02:05"; minutes are not capped at 59, so 3725 seconds gives
     * "62:05".
     */
    private fun formatMinutesSeconds(seconds: Int): String {
        val mins = seconds / 60
        val secs = seconds % 60
        return String.format("%02d:%02d", mins, secs)
    }

    /**
     * Null or empty JSON hides the pace section. Otherwise the JSON is parsed and the km or mile
     * list is chosen by the user's unit, and any exception during parsing or building hides the
     * section.
     */
    private fun updatePaceList(pacesPerKm: String?) {
        if (pacesPerKm.isNullOrEmpty()) {
            viewBinding.paceLayout.gone()
        } else {
            try {
                val paceEntity =
                    PermissionUtils.gson.fromJson<PaceEntity>(pacesPerKm, PaceEntity::class.java)
                val unit = UserSession.getLoginResult()?.unit
                    ?: PermissionUtils.getRegionFeatureFlag()
                if (unit == 0) {
                    if (paceEntity.kmPace.isNullOrEmpty()) {
                        viewBinding.paceLayout.gone()
                    } else {
                        viewBinding.pacePerTitleText.setText(R.string.pace_per_kilometer)
                        viewBinding.pacePerUnitText.setText(R.string.sport_km)
                        buildPaceItems(paceEntity.kmPace)
                    }
                } else {
                    if (paceEntity.milePace.isNullOrEmpty()) {
                        viewBinding.paceLayout.gone()
                    } else {
                        viewBinding.pacePerTitleText.setText(R.string.pace_per_mile)
                        viewBinding.pacePerUnitText.setText(R.string.sport_mile)
                        buildPaceItems(paceEntity.milePace)
                    }
                }
                // More than five splits collapses the list to the first five plus a "more" row.
                // For example, eight splits give six adapter items, and clicking "more" in
                // setupPaceList swaps in all eight.
                if (paceItems.size > 5) {
                    val firstSix = paceItems.subList(0, 5)
                    val results = mutableListOf<Any>()
                    results.addAll(firstSix)
                    results.add(SportRecordPaceMore())
                    paceAdapter.items = results
                } else {
                    paceAdapter.items = paceItems
                }
                paceAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                viewBinding.paceLayout.gone()
            }
        }
    }

    /**
     * Each split becomes an item numbered from 1 with its pace in seconds. The split with the
     * smallest pace gets the tag, and every item stores the largest pace as its max.
     */
    private fun buildPaceItems(paceSecondList: ArrayList<Int>) {
        var maxPace = 0
        var maxPaceIndex = 0
        var minPace = 0
        // Worked example: [300, 280, 320] tags index 1 (280) and sets max to 320 on all three
        // items.
        paceSecondList.forEachIndexed { index, pace ->
            val item = SportRecordPaceItem(index + 1, pace.toLong(), false)
            paceItems.add(item)
            // A running value of 0 counts as "no value yet", so a pace of 0 never stays as the
            // tagged minimum when a nonzero pace follows it.
            if (minPace == 0 || pace < minPace) {
                minPace = pace
                maxPaceIndex = index
            }
            if (maxPace == 0 || pace > maxPace) {
                maxPace = pace
            }
        }
        // Callers only reach this with a non-empty list, so paceItems has an item at maxPaceIndex.
        paceItems[maxPaceIndex].showTag = true
        for (item in paceItems) {
            item.max = maxPace.toLong()
        }
    }

    private fun updateHeartRateChart(record: DBSportRecordBean) {
        // The heart-rate field may be empty or the literal text "null", and both hide the chart
        // without parsing.
        val heartRates = if (TextUtils.isEmpty(record.heartRate) || "null" == record.heartRate) {
            viewBinding.hrChartLayout.gone()
            return
        } else {
            try {
                PermissionUtils.gson.fromJson<MutableList<HeartRate>>(
                    record.heartRate,
                    HeartRateTypeToken().type
                )
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
                null
            }
        }
        if (heartRates.isNullOrEmpty()) {
            viewBinding.hrChartLayout.gone()
            return
        }
        // The x value is the offset, so if every offset is 0 all points would fall on x = 0 and
        // the chart is hidden.
        if (heartRates.all { it.offset == 0 }) {
            viewBinding.hrChartLayout.gone()
            return
        }
        viewBinding.hrChartLayout.visible()
        val chartEntries = heartRates.mapTo(ArrayList<Entry>()) {
            Entry(it.offset.toFloat(), it.heartRate.toFloat())
        }
        ChartStyles.setLineValues(viewBinding.heartRateChart, chartEntries)
        viewBinding.hrChartAvgHrText.text = buildHeartRateText(record.avg_hr)
        viewBinding.hrChartHighHrText.text = buildHeartRateText(record.max_hr)
        // The axis maximum is the last entry's offset, which is the largest only when the samples
        // are stored in ascending offset order.
        viewBinding.heartRateChart.xAxis.mAxisMaximum = chartEntries.last().x
    }

    /**
     * Used for both average and maximum heart rate despite the parameter name.
     */
    private fun buildHeartRateText(avgHr: Int): SpannableString {
        val hrFormat = getString(R.string.device_format_heart_rate)
        val hrString = String.format(hrFormat, avgHr)
        // The text with the number's digits removed is looked up in the formatted string, and that
        // text to the end is shrunk to 62.5% so the number stands out. For example, "72 X" gives "
        // X", found at index 2.
        val startIndex = hrString.indexOf(hrString.replace(avgHr.toString(), ""))
        val spannableString = SpannableString(hrString)
        spannableString.setSpan(RelativeSizeSpan(0.625f), startIndex, hrString.length, 33)
        return spannableString
    }

    /**
     * Fallback rows for unlisted sport types; updateRecordAdapter runs last so the grid shows all
     * three rows in one refresh.
     */
    private fun addBasicItems(duration: Long, calories: Float, avgHr: Int) {
        dataItems.add(SportRecordDataItem(DURATION, duration))
        dataItems.add(SportRecordDataItem(CALORIES, calories))
        dataItems.add(SportRecordDataItem(AVG_HEART_RATE, avgHr))
        updateRecordAdapter()
    }

    /**
     * Shared by the walking and running layouts; a step frequency of 0 or less adds no row.
     */
    private fun addStepFreqItem(stepFrequency: Int) {
        if (stepFrequency > 0) {
            dataItems.add(SportRecordDataItem(AVG_STEP_FREQ, stepFrequency))
        }
    }

    /**
     * Used for types 2005 and 2006, which show steps but no distance.
     */
    private fun addSummaryItems(duration: Long, calories: Float, avgHr: Int, steps: Int) {
        dataItems.add(SportRecordDataItem(DURATION, duration))
        dataItems.add(SportRecordDataItem(CALORIES, calories))
        dataItems.add(SportRecordDataItem(TOTAL_STEPS, steps))
        dataItems.add(SportRecordDataItem(AVG_HEART_RATE, avgHr))
        updateRecordAdapter()
    }

    private fun addStrideLengthItem(strideLength: Int) {
        if (strideLength > 0) {
            dataItems.add(SportRecordDataItem(AVG_STEP_LEN, strideLength))
        }
    }

    /**
     * In kilometres the stored pace in seconds is shown as it is. In miles it is computed again
     * from duration and distance by UnitConverter, and in both cases a stored pace of 0 or less
     * adds no row.
     */
    private fun addAvgPaceItem(paceSeconds: Int, duration: Long, distance: Long) {
        if (paceSeconds > 0) {
            val avgPaceSeconds: Number = if ((UserSession.getLoginResult()?.unit
                    ?: PermissionUtils.getRegionFeatureFlag()) == 0
            ) {
                paceSeconds
            } else {
                UnitConverter.calculatePace(duration, distance)
            }
            dataItems.add(SportRecordDataItem(AVG_PACE, avgPaceSeconds))
        }
    }

    /**
     * Kilometres: the stored value divided by 1000 gives km/h. Miles: 5000 m over 1800 s is 5 km /
     * 0.5 h = 10 km/h, and dividing by 1.61 gives about 6.21 mph.
     */
    private fun addAvgSpeedItem(avgSpeed: Int, distance: Long, duration: Long) {
        if (avgSpeed > 0) {
            // This local name hides the parameter, and from here on avgSpeed is the converted
            // float.
            val avgSpeed = if ((UserSession.getLoginResult()?.unit
                    ?: PermissionUtils.getRegionFeatureFlag()) == 0
            ) { // km/h
                avgSpeed / 1000f
            } else { // mile/h
                distance / 1000f / (duration / 60f / 60f) / 1.61f
            }
            dataItems.add(SportRecordDataItem(AVG_SPEED, avgSpeed))
        }
    }

    /**
     * Used for types 54 and 2007, which show only distance text, duration and calories.
     */
    private fun addDistanceItems(distance: Long, duration: Long, calories: Float) {
        setDistanceText(distance)
        dataItems.add(SportRecordDataItem(DURATION, duration))
        dataItems.add(SportRecordDataItem(CALORIES, calories))
        updateRecordAdapter()
    }

    private fun addWalkingItems(
        distance: Long,
        duration: Long,
        calories: Float,
        avgHr: Int,
        steps: Int,
        stepFreq: Int
    ) {
        // The distance goes into the header text and not into a grid row, so only the rows below
        // go into the grid.
        setDistanceText(distance)
        dataItems.add(SportRecordDataItem(DURATION, duration))
        dataItems.add(SportRecordDataItem(CALORIES, calories))
        addStepFreqItem(stepFreq)
        dataItems.add(SportRecordDataItem(TOTAL_STEPS, steps))
        dataItems.add(SportRecordDataItem(AVG_HEART_RATE, avgHr))
        updateRecordAdapter()
    }

    /**
     * UnitConverter.toMiles gets the raw distance and the unit flag, and the result is printed
     * with two decimals through the format2 extension.
     */
    private fun setDistanceText(distance: Long) {
        val unitType = UserSession.getLoginResult()?.unit ?: PermissionUtils.getRegionFeatureFlag()
        val distanceValue = UnitConverter.toMiles(distance, unitType)
        viewBinding.tvDistance.text = "%.2f".format2(distanceValue)
    }

    /**
     * Row order here is the grid order: duration, calories, then the optional pace, speed, step
     * frequency and stride length, then steps and heart rate.
     */
    private fun addRunningItems(
        distance: Long,
        duration: Long,
        calories: Float,
        avgHr: Int,
        paceSeconds: Int,
        steps: Int,
        stepFreq: Int,
        stepLen: Int,
        avgSpeed: Int
    ) {
        setDistanceText(distance)
        dataItems.add(SportRecordDataItem(DURATION, duration))
        dataItems.add(SportRecordDataItem(CALORIES, calories))
        addAvgPaceItem(paceSeconds, duration, distance)
        addAvgSpeedItem(avgSpeed, distance, duration)
        addStepFreqItem(stepFreq)
        addStrideLengthItem(stepLen)
        dataItems.add(SportRecordDataItem(TOTAL_STEPS, steps))
        dataItems.add(SportRecordDataItem(AVG_HEART_RATE, avgHr))
        updateRecordAdapter()
    }

    /**
     * Unlike addAvgPaceItem, the pace here is added as stored, even when 0, and it is not
     * converted to miles.
     */
    private fun addOutdoorItems(
        distance: Long,
        duration: Long,
        calories: Float,
        avgHr: Int,
        paceSeconds: Int,
        avgSpeed: Int,
        showPace: Boolean
    ) {
        setDistanceText(distance)
        dataItems.add(SportRecordDataItem(DURATION, duration))
        dataItems.add(SportRecordDataItem(CALORIES, calories))
        if (showPace) {
            dataItems.add(SportRecordDataItem(AVG_PACE, paceSeconds))
        }
        addAvgSpeedItem(avgSpeed, distance, duration)
        dataItems.add(SportRecordDataItem(AVG_HEART_RATE, avgHr))
        updateRecordAdapter()
    }

    /**
     * The sport type goes with the training frequency and count rows, and each is added only when
     * positive.
     */
    private fun addFitnessItems(duration: Long, calories: Float, avgHr: Int, frq: Int, num: Int, type: Int) {
        dataItems.add(SportRecordDataItem(DURATION, duration))
        dataItems.add(SportRecordDataItem(CALORIES, calories))
        dataItems.add(SportRecordDataItem(AVG_HEART_RATE, avgHr))
        if (frq > 0) {
            dataItems.add(SportRecordDataItem(SportRecordDataItem.Type.AVG_TRAIN_FREQ, frq, type))
        }
        if (num > 0) {
            dataItems.add(SportRecordDataItem(SportRecordDataItem.Type.AVG_TRAIN_COUNT, num, type))
        }
        updateRecordAdapter()
    }

    /**
     * Used for every record whose device_id is 0, whatever its sport type.
     */
    private fun addBasicPaceItems(distance: Long, duration: Long, avgPace: Int) {
        setDistanceText(distance)
        dataItems.add(SportRecordDataItem(DURATION, duration))
        // Outdoor records always get a pace row, even at zero. The stored pace is per km; in miles
        // it is recomputed per mile, as the row's label says (as addAvgPaceItem does).
        val isKm = (UserSession.getLoginResult()?.unit ?: PermissionUtils.getRegionFeatureFlag()) == 0
        dataItems.add(SportRecordDataItem(AVG_PACE, if (isKm) avgPace else UnitConverter.calculatePace(duration, distance)))
        updateRecordAdapter()
    }

    /**
     * A dateTime that fails to parse falls back to the current time. An empty dateTime uses the
     * record's own formatTime instead.
     */
    private fun bindDateTime(record: DBSportRecordBean) {
        if (!TextUtils.isEmpty(record.dateTime)) {
            val date = DateUtils.parseDateWithFormat(record.dateTime!!, "yyyy-MM-dd HH:mm:ss")
            val sharedDate = date ?: Date()
            viewBinding.sportTimeText.text =
                DateUtils.formatWithPattern(sharedDate, "yyyy.MM.dd HH:mm")
        } else {
            viewBinding.sportTimeText.text = record.formatTime()
        }
    }

    /**
     * The adapter already holds dataItems, so this reassignment and full refresh shows whatever
     * the add* helpers appended.
     */
    private fun updateRecordAdapter() {
        recordAdapter.items = dataItems
        recordAdapter.notifyDataSetChanged()
    }

    private fun setupHeartRateChart() {
        val chart = viewBinding.heartRateChart
        ChartStyles.initLineChart(viewBinding.heartRateChart)
        chart.setTouchEnabled(false)
        chart.setDrawMarkers(true)
        chart.xAxis.apply {
            setLabelCount(5, false)
            // X values are offsets in seconds shown as minutes and seconds; 125 becomes 02'05",
            // and minutes are not capped.
            valueFormatter = IAxisValueFormatter { value, _ ->
                val seconds = value.toInt()
                val mins = seconds / 60
                val secs = seconds % 60
                String.format("%02d'%02d\"", mins, secs)
            }
            // Pinning the minimum at 0 starts the axis at the workout start; the maximum is set
            // per record in updateHeartRateChart.
            axisMinimum = 0f
            textColor = getColor(R.color.chart_axis_text_color)
            gridColor = getColor(R.color.chart_grid_color)
            axisLineColor = getColor(R.color.chart_grid_color)
        }
        chart.axisRight.apply {
            textColor = getColor(R.color.chart_axis_text_color)
            gridColor = getColor(R.color.chart_grid_color)
            axisLineColor = getColor(R.color.chart_grid_color)
            setLabelCount(5, false)
        }

    }

    /**
     * The "more" row's click handler replaces the collapsed list with the full paceItems, and the
     * row disappears because paceItems holds only pace items.
     */
    private fun setupPaceList() {
        paceAdapter.register(SportRecordPaceViewBinder())
        val paceMoreViewBinder = SportRecordPaceMoreViewBinder()
        paceMoreViewBinder.setOnItemClickListener(object : Callback<SportRecordPaceMore> {
            override fun accept(model: SportRecordPaceMore) {
                paceAdapter.items = paceItems
                paceAdapter.notifyDataSetChanged()
            }
        })
        paceAdapter.register(paceMoreViewBinder)
        viewBinding.sportPaceList.setAdapter(paceAdapter)
        viewBinding.sportPaceList.setLayoutManager(LinearLayoutManager(this))
        paceAdapter.items = paceItems
        val itemVerticalSpace = resources.getDimensionPixelOffset(R.dimen.dp_12)
        val itemOffsetTopBottom = resources.getDimensionPixelOffset(R.dimen.dp_16)
        viewBinding.sportPaceList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every row gets the dp_12 gap below it, the first row also gets dp_16 above, and
                // the last row's bottom gap becomes dp_16.
                val itemPosition = parent.getChildLayoutPosition(view)
                val maxCount = state.itemCount
                outRect.bottom = itemVerticalSpace
                if (itemPosition == 0) {
                    outRect.top = itemOffsetTopBottom
                }
                if (itemPosition == maxCount - 1) {
                    outRect.bottom = itemOffsetTopBottom
                }
            }
        })
    }

    /**
     * The region check picks an AMap TextureMapView or a Google MapView; either one fills
     * mapviewLayout and is handed to the matching view model initialiser.
     */
    private fun setupMap(savedInstanceState: Bundle?) {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        if (PermissionUtils.isChinaRegionEnabled()) {
            val mapView = TextureMapView(this)
            mapView.layoutParams = layoutParams
            viewBinding.mapviewLayout.addView(mapView)
            viewModel?.initAMap(mapView, savedInstanceState)
        } else {
            val mapView = MapView(this)
            mapView.layoutParams = layoutParams
            viewBinding.mapviewLayout.addView(mapView)
            viewModel?.initGoogleMap(
                this@SportRecordDetailActivity,
                mapView,
                savedInstanceState
            )
        }
    }

    /**
     * Two-column grid: every cell gets the dp_23 left offset and the dp_22 bottom offset, and only
     * the first row gets the dp_16 top offset.
     */
    private fun setupRecordList() {
        recordAdapter.register(SportRecordItemViewBinder())
        viewBinding.sportDataList.setAdapter(recordAdapter)
        val layoutManager = GridLayoutManager(this, 2)
        viewBinding.sportDataList.setLayoutManager(layoutManager)
        recordAdapter.items = dataItems
        val itemOffsetStart = resources.getDimensionPixelOffset(R.dimen.dp_23)
        val itemOffsetBottom = resources.getDimensionPixelOffset(R.dimen.dp_22)
        val itemOffsetTop = resources.getDimensionPixelOffset(R.dimen.dp_16)
        viewBinding.sportDataList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val pos = parent.getChildLayoutPosition(view)
                outRect.left = itemOffsetStart
                outRect.bottom = itemOffsetBottom
                // Position divided by the span count is the row number; positions 0 and 1 are row
                // 0, and position 3 is row 1.
                if ((pos / layoutManager.spanCount) == 0) {
                    outRect.top = itemOffsetTop
                }
            }

        })
    }

    override fun getBinding(): ActivitySportRecordDetailBinding {
        return ActivitySportRecordDetailBinding.inflate(layoutInflater)
    }

    private fun shareImageFile(filePath: File) {
        val intent = Intent()
        intent.setAction(Intent.ACTION_SEND)
        val context: Context = applicationContext
        val uri = getShareUri(context, filePath)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.setDataAndType(uri, "image/*")
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name))
        intent.putExtra(Intent.EXTRA_PHONE_NUMBER, "")
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(Intent.createChooser(intent, getString(R.string.app_name)))
        firebaseAnalytics.logEvent("share", null)
    }

    private fun getShareUri(context: Context, filePath: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                context,
                "com.skg.watchV9.fileProvider",
                filePath
            )
        } else {
            Uri.fromFile(filePath)
        }
    }
}
