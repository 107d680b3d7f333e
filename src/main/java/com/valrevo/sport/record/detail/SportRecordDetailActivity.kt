/*
 * Shows the details of one stored workout. The record passed in through ARouter goes to the view
 * model, which publishes a record on recordData, and each non-null value is rendered by
 * bindRecord. bindRecord fills the title, date and distance views and picks a set of stat cards by
 * device id and sport type code. It then fills the per-unit pace list, the heart-rate line chart
 * and the heart-rate zone bars, hiding each section whose data is empty or cannot be parsed.
 * initView builds the lists and chart styling once, and the add* helpers append to recordItems,
 * which the grid adapter shares.
 */
package com.valrevo.sport.record.detail

import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.TextureMapView
import com.drakeet.multitype.MultiTypeAdapter
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.google.android.gms.maps.MapView
import com.google.gson.reflect.TypeToken
import com.skg.watchV9.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.ActivitySportRecordDetailBinding
import com.valrevo.device.DeviceStateModel
import com.valrevo.sport.bean.PaceEntity
import com.valrevo.sport.record.detail.bean.SportRecordDataItem
import com.valrevo.sport.record.detail.bean.SportRecordPaceItem
import com.valrevo.sport.record.detail.bean.SportRecordPaceMore
import com.valrevo.sport.record.detail.viewbinder.SportRecordItemViewBinder
import com.valrevo.sport.record.detail.viewbinder.SportRecordPaceMoreViewBinder
import com.valrevo.sport.record.detail.viewbinder.SportRecordPaceViewBinder
import com.talbeto.sdk.bean.TGWorkoutRecord
import common.AppStateUtils
import common.ChartStyler
import converter.DistanceConverter
import dagger.hilt.android.AndroidEntryPoint
import extensions.StringFormatter
import app.ext.gone as hide
import extensions.setHidden
import app.ext.setVisible
import app.ext.visible
import listener.OnItemClickListener
import logging.Logger
import session.LoginSession
import sporttype.SportTypeHelper
import time.DateUtils
import java.util.Date
import javax.inject.Inject

/**
 * Registered under this ARouter path; callers pass sport_type and sport_record as extras, which
 * the inject call in initData copies into the annotated fields below.
 */
@Route(path = "/sport_record_detail/activity")
@AndroidEntryPoint
class SportRecordDetailActivity : BaseMapActivity<SportRecordViewModel, ActivitySportRecordDetailBinding>() {

    /**
     * Filled from the sport_type extra when initData runs ARouter injection; stays 0 if the extra
     * is absent.
     */
    @JvmField
    @Autowired(name = "sport_type")
    var sportType: Int = 0

    /**
     * The record to show, filled by ARouter injection; when it is null, initData sends no detail
     * request.
     */
    @JvmField
    @Autowired(name = "sport_record")
    var sportRecord: DBSportRecordBean? = null

    /**
     * Supplied by Hilt; its deviceName() labels the record, and the app name is shown when the
     * model or the name is null.
     */
    @JvmField
    @Inject
    var deviceStateModel: DeviceStateModel? = null

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    override fun isToolbarShown(): Boolean {
        return true
    }

    /**
     * Two-column stat grid adapter; its items are recordItems, re-assigned after each batch of
     * additions.
     */
    private val recordAdapter = MultiTypeAdapter()
    /**
     * Stat cards in display order; the add* helpers only append, so the order of their calls is
     * the order of the cards.
     */
    private var recordItems = mutableListOf<SportRecordDataItem>()

    /**
     * Pace list adapter; it holds either paceItems itself or a shortened copy that ends in a
     * SportRecordPaceMore row.
     */
    private val paceAdapter = MultiTypeAdapter()
    /**
     * Every split built by buildPaceItems, kept whole so the more row can reveal all of them.
     */
    private var paceItems = mutableListOf<SportRecordPaceItem>()

    override fun initData(bundle: Bundle?) {
        // Injection must run first because it fills sportRecord, which the next lines read.
        ARouter.getInstance().inject(this)
        sportRecord?.let {
            // Asks the view model for the full record; the result is not returned here but arrives
            // later on recordData.
            viewModel?.getSportRecordDetail(it.id, it.isQueryDetail)
            it.type
        }
        // 初始化地图
        setupMapView(bundle)
        // 观察数据
        viewModel?.recordData?.observe(this) {
            if (it != null) {
                bindRecord(it)
            }
        }
    }

    override fun createBinding(): ActivitySportRecordDetailBinding {
        return ActivitySportRecordDetailBinding.inflate(layoutInflater)
    }

    /**
     * One-time setup of the toolbar, unit label, lists and chart; bindRecord later only fills what
     * is prepared here.
     */
    override fun initView() {
        viewBind.toolbar.setNavigationOnClickListener { finish() }
        // Unit 0 labels distances in kilometers and any other value in miles; with no login
        // result, AppStateUtils.getDefaultUnit() decides.
        viewBind.tvDistanceUnit.text = if ((LoginSession.loginResult?.unit
                        ?: AppStateUtils.getDefaultUnit()) == 0) {
            getString(R.string.sport_km)
        } else {
            getString(R.string.sport_mile)
        }

        setupRecordList()
        setupPaceList()
        setupHeartRateChart()
    }

    /**
     * Builds the map view in code so the provider can follow the region: AMap's TextureMapView
     * when isAMapRegion() is true, otherwise a Google MapView, each filling the container and
     * handed to the view model with the saved-state bundle.
     */
    private fun setupMapView(bundle: Bundle?) {
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (AppStateUtils.isAMapRegion()) {
            val map = TextureMapView(this)
            map.layoutParams = params
            viewBind.mapContainer.addView(map)
            viewModel?.initMap(map, bundle)
        } else {
            val map = MapView(this)
            map.layoutParams = params
            viewBind.mapContainer.addView(map)
            viewModel?.initGoogleMap(this, map, bundle)
        }
    }

    /**
     * Sets up the stat grid with two spans and position-based spacing.
     */
    private fun setupRecordList() {
        recordAdapter.register(SportRecordDataItem::class.java, SportRecordItemViewBinder())
        viewBind.rvRecord.adapter = recordAdapter
        val gridLayoutManager = GridLayoutManager(this, 2)
        viewBind.rvRecord.layoutManager = gridLayoutManager
        recordAdapter.items = recordItems
        // Pixel sizes for the grid gaps: dp_23 before the first column, dp_22 above each row after
        // the first, dp_16 before the second column.
        val space = resources.getDimensionPixelOffset(R.dimen.dp_23)
        val row = resources.getDimensionPixelOffset(R.dimen.dp_22)
        val column = resources.getDimensionPixelOffset(R.dimen.dp_16)
        viewBind.rvRecord.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // Even positions start a row and get the dp_23 left margin, odd ones the dp_16
                // gap; positions from spanCount on get the top gap, so with four cards only
                // positions 2 and 3 are pushed down.
                val spanCount = gridLayoutManager.spanCount
                // 第一列使用左边距，其余列使用列间距
                outRect.left = if (position % spanCount == 0) space else column
                // 首行以外增加行间距
                if (position >= spanCount) {
                    outRect.top = row
                }
            }
        })
    }

    /**
     * Sets up the pace list with two row types: pace items and a SportRecordPaceMore row whose
     * click shows the whole list.
     */
    private fun setupPaceList() {
        paceAdapter.register(SportRecordPaceItem::class.java, SportRecordPaceViewBinder())
        val moreBinder = SportRecordPaceMoreViewBinder()
        // 点击“更多”后显示全部配速
        moreBinder.setOnItemClickListener(object : OnItemClickListener<SportRecordPaceMore> {
            // Putting back the full paceItems list drops the more row, since paceItems holds only
            // pace items.
            override fun onItemClick(model: SportRecordPaceMore) {
                paceAdapter.items = paceItems
                paceAdapter.notifyDataSetChanged()
            }
        })
        paceAdapter.register(SportRecordPaceMore::class.java, moreBinder)
        viewBind.rvPace.adapter = paceAdapter
        viewBind.rvPace.layoutManager = LinearLayoutManager(this)
        paceAdapter.items = paceItems
        val row = resources.getDimensionPixelOffset(R.dimen.dp_12)
        val space = resources.getDimensionPixelOffset(R.dimen.dp_16)
        viewBind.rvPace.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every row gets dp_16 on both sides; only rows after position 0 get the dp_12 top
                // gap.
                outRect.left = space
                outRect.right = space
                // 首项以外增加行间距
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = row
                }
            }
        })
    }

    /**
     * Renders one record; called for each non-null recordData value.
     */
    private fun bindRecord(dbSportRecord: DBSportRecordBean) {
        // 运动名称
        viewBind.tvSportType.text = SportTypeHelper.getSportName(this@SportRecordDetailActivity, dbSportRecord.type)
        // Hands the record to the view model's loadRecord before the views below are filled.
        viewModel?.loadRecord(dbSportRecord)
        // 设备名称
        viewBind.tvDeviceName.text = deviceStateModel?.deviceName() ?: getString(R.string.app_name)
        // 性别
        viewBind.ivGender.setImageResource(if (LoginSession.gender == 1) R.drawable.svg_man_select else R.drawable.svg_woman_select)
        // 距离
        viewBind.tvDistance.setHidden(dbSportRecord.distance <= 0L)
        // 距离单位
        viewBind.tvDistanceUnit.setHidden(dbSportRecord.distance <= 0L)
        // 设置时间
        bindDateTime(dbSportRecord)
        // A device_id of 0 gets only distance, duration and average pace, whatever the sport type;
        // otherwise the sport type code picks one of the card sets below.
        if (dbSportRecord.device_id == 0L) {
            // 没有设备id时只显示距离、时长、配速
            addDistancePaceItems(dbSportRecord.distance, dbSportRecord.duration, dbSportRecord.avg_pace_secs)
        } else {
            // Each listed group of type codes maps to one item builder; codes not listed fall
            // through to duration, calories and average heart rate.
            when (dbSportRecord.type) {
                1, 2, 4, 5, 6, 48, 49, 51, 52, 53, 1001, 1002, 1004 -> {
                    addFullItems(
                        dbSportRecord.distance,
                        dbSportRecord.duration,
                        dbSportRecord.calories,
                        dbSportRecord.avg_hr,
                        dbSportRecord.avg_pace_secs,
                        dbSportRecord.step,
                        dbSportRecord.avgStrideFrequency,
                        dbSportRecord.avgStrideLength,
                        dbSportRecord.avgSpeed)
                }
                56, 2000, 2001 -> {
                    addDistanceStepItems(
                        dbSportRecord.distance,
                        dbSportRecord.duration,
                        dbSportRecord.calories,
                        dbSportRecord.avg_hr,
                        dbSportRecord.step,
                        dbSportRecord.avgStrideFrequency)
                }
                57, 67, 83, 115 -> {
                    addTrainingItems(
                        dbSportRecord.duration,
                        dbSportRecord.calories,
                        dbSportRecord.avg_hr,
                        dbSportRecord.frq,
                        dbSportRecord.num,
                        dbSportRecord.type)
                }
                // Only type 1006 passes true, which adds the stored average pace ahead of the
                // speed card.
                50, 1006 -> {
                    addCyclingItems(dbSportRecord.distance,
                        dbSportRecord.duration,
                        dbSportRecord.calories,
                        dbSportRecord.avg_hr,
                        dbSportRecord.avg_pace_secs,
                        dbSportRecord.avgSpeed,
                        dbSportRecord.type == 1006)
                }
                54, 2007 -> {
                    addDistanceCaloriesItems(dbSportRecord.distance, dbSportRecord.duration, dbSportRecord.calories)
                }
                2005, 2006 -> {
                    addBasicItems(dbSportRecord.duration, dbSportRecord.calories, dbSportRecord.avg_hr, dbSportRecord.step)
                }
                else -> {
                    addDurationCaloriesItems(dbSportRecord.duration, dbSportRecord.calories, dbSportRecord.avg_hr)
                }
            }
        }
        // 配速，心率
        bindPaceData(dbSportRecord.pacesPerKm)
        // The pace list is filled before the heart-rate chart and zone bars, all from the same
        // record; each hides its own section when it has nothing to show.
        setupHeartRate(dbSportRecord)
        setupHeartRateRange(dbSportRecord)
    }

    /**
     * 设置日期时间，格式 yyyy.MM.dd HH:mm
     */
    private fun bindDateTime(dbSportRecord: DBSportRecordBean) {
        // A non-empty dateTime is parsed as yyyy-MM-dd HH:mm:ss; if parsing yields null the
        // current time is shown instead, and an empty value uses the record's own formatTime().
        if (!TextUtils.isEmpty(dbSportRecord.dateTime)) {
            val date = DateUtils.parseDate(dbSportRecord.dateTime!!, "yyyy-MM-dd HH:mm:ss")
            viewBind.tvDateTime.text = DateUtils.formatDate(date ?: Date(), "yyyy.MM.dd HH:mm")
        } else {
            viewBind.tvDateTime.text = dbSportRecord.formatTime()
        }

    }

    /**
     * Writes the distance with two decimals after DistanceConverter converts it for the unit; this
     * falls back to unit 0 when there is no login result, whereas the other unit checks fall back
     * to AppStateUtils.getDefaultUnit().
     */
    private fun setDistanceText(distance: Long) {
        val unit = LoginSession.loginResult?.unit ?: 0
        val distanceText = StringFormatter.format("%.2f", DistanceConverter.convertDistance(distance, unit))
        viewBind.tvDistance.text = distanceText
    }

    /**
     * Re-assigns and redraws the whole grid; each add* builder calls this once after appending its
     * cards.
     */
    private fun refreshRecordItems() {
        recordAdapter.items = recordItems
        recordAdapter.notifyDataSetChanged()
    }

    /**
     * 距离、配速、时间
     */
    private fun addDistancePaceItems(distance: Long, duration: Long, avgPaceSecs: Int) {
        // Distance goes to the header text rather than a card, so this set yields two cards,
        // duration and the stored average pace, even when the pace is 0.
        setDistanceText(distance)
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.DURATION, value = duration))
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.AVG_PACE, value = avgPaceSecs))
        refreshRecordItems()
    }

    /**
     * 距离、时间、消耗
     */
    private fun addDistanceCaloriesItems(distance: Long, duration: Long, calories: Float) {
        // 距离
        setDistanceText(distance)
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.DURATION, value = duration))
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.CALORIES, value = calories))
        refreshRecordItems()
    }

    /**
     * 时长、消耗、平均心率
     */
    private fun addDurationCaloriesItems(duration: Long, calories: Float, avgHr: Int) {
        // Used for every type code not listed in bindRecord's switch; all three cards are added
        // even when their values are 0.
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.DURATION, value = duration))
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.CALORIES, value = calories))
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.AVG_HEART_RATE, value = avgHr))
        refreshRecordItems()
    }

    /**
     * 总距离、配速、时长、平均速度、平均心率、平均步频、平均步幅
     */
    private fun addFullItems(
        distance: Long,
        duration: Long,
        calories: Float,
        avgHeartRate: Int,
        avgPaceSecs: Int,
        totalSteps: Int,
        avgStrideFrequency: Int,
        avgStrideLength: Int,
        avgSpeed: Int
    ) {
        // 距离
        setDistanceText(distance)
        // Card order is duration and calories, then pace, speed, step frequency and stride length
        // only where each is above 0, then total steps and average heart rate unconditionally.
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.DURATION, value = duration))
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.CALORIES, value = calories))

        // 平均配速
        addAvgPaceItem(avgPaceSecs, duration, distance)
        addAvgSpeedItem(avgSpeed, distance, duration)
        // 平均步频
        addAvgStepFreqItem(avgStrideFrequency)
        // 平均步幅
        addAvgStepLenItem(avgStrideLength)
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.TOTAL_STEPS, value = totalSteps))
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.AVG_HEART_RATE, value = avgHeartRate))
        refreshRecordItems()
    }

    /**
     * 总时长，卡路里，总步数，平均心率
     */
    private fun addBasicItems(duration: Long, calories: Float, avgHeartRate: Int, totalSteps: Int) {
        // Adds all four cards unconditionally, so zero steps or heart rate still show.
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.DURATION, value = duration))
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.CALORIES, value = calories))
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.TOTAL_STEPS, value = totalSteps))
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.AVG_HEART_RATE, value = avgHeartRate))
        refreshRecordItems()
    }

    /**
     * 距离，总时长，卡路里，平均步频，总步数，平均心率
     */
    private fun addDistanceStepItems(distance: Long, duration: Long, calories: Float, avgHeartRate: Int, totalSteps: Int, avgStrideFrequency: Int) {
        setDistanceText(distance)
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.DURATION, value = duration))
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.CALORIES, value = calories))
        // 平均步频
        addAvgStepFreqItem(avgStrideFrequency)
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.TOTAL_STEPS, value = totalSteps))
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.AVG_HEART_RATE, value = avgHeartRate))
        refreshRecordItems()
    }

    /**
     * 总时长，卡路里，平均心率，平均频次，平均次数
     */
    private fun addTrainingItems(duration: Long, calories: Float, avgHeartRate: Int, avgTrainFreq: Int, avgTrainCount: Int, sportType: Int) {
        // Duration, calories and heart rate are always added; the two training cards below also
        // receive the sport type code.
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.DURATION, value = duration))
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.CALORIES, value = calories))
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.AVG_HEART_RATE, value = avgHeartRate))

        // Frequency and count cards appear only for positive values.
        if (avgTrainFreq > 0) {
            recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.AVG_TRAIN_FREQ, avgTrainFreq, sportType))
        }
        if (avgTrainCount > 0) {
            recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.AVG_TRAIN_COUNT, avgTrainCount, sportType))
        }
        refreshRecordItems()
    }

    /**
     * 总距离，时长，卡路里，平均配速（可选），平均速度，平均心率
     */
    private fun addCyclingItems(distance: Long, duration: Long, calories: Float, avgHeartRate: Int, avgPaceSecs: Int, avgSpeed: Int, useAvgFirst: Boolean) {
        // Distance goes to the header; the pace card depends on useAvgFirst rather than on the
        // pace value, while speed is added only above 0 through addAvgSpeedItem.
        setDistanceText(distance)
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.DURATION, value = duration))
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.CALORIES, value = calories))
        // 平均配速
        if (useAvgFirst) {
            recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.AVG_PACE, value = avgPaceSecs))
        }
        // 平均速度
        addAvgSpeedItem(avgSpeed, distance, duration)
        recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.AVG_HEART_RATE, value = avgHeartRate))
        refreshRecordItems()
    }

    /**
     * 平均配速（设置不为0）
     */
    private fun addAvgPaceItem(avgPaceSecs: Int, duration: Long, distance: Long) {
        // A pace of 0 or less adds no card. For unit 0 the stored seconds are used as they are;
        // for other units the pace is recomputed from duration and distance by
        // DistanceConverter.avgPace and the stored value is ignored.
        if (avgPaceSecs > 0) {
            val unit = LoginSession.loginResult?.unit ?: AppStateUtils.getDefaultUnit()
            val value: Number = if (unit == 0) {
                avgPaceSecs
            } else {
                DistanceConverter.avgPace(duration, distance)
            }
            recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.AVG_PACE, value = value))
        }
    }

    /**
     * 平均步频(设置不为0)
     */
    private fun addAvgStepFreqItem(avgStrideFrequency: Int) {
        if (avgStrideFrequency > 0) {
            recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.AVG_STEP_FREQ, value = avgStrideFrequency))
        }
    }

    /**
     * 平均步幅(设置不为0)
     */
    private fun addAvgStepLenItem(avgStrideLength: Int) {
        if (avgStrideLength > 0) {
            recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.AVG_STEP_LEN, value = avgStrideLength))
        }
    }

    /**
     * 平均速度 (设置不为0)
     */
    private fun addAvgSpeedItem(avgSpeed: Int, distance: Long, duration: Long) {
        // A speed of 0 or less adds no card. For unit 0, 12000 becomes 12.0. Otherwise speed is
        // recomputed, reading distance as meters and duration as seconds: 10000 and 3600 give 10
        // km in 1 h, and dividing by 1.61 gives about 6.21; a duration of 0 gives Infinity, or NaN
        // when distance is also 0, rather than an exception.
        if (avgSpeed > 0) {
            val unit = LoginSession.loginResult?.unit ?: AppStateUtils.getDefaultUnit()
            val avgSpeedValue = if (unit == 0) {
                avgSpeed / 1000f     // 公里
            } else {
                (distance.toFloat() / 1000f) / (duration.toFloat() / 60f / 60f) / 1.61f      // 公里转英里
            }
            recordItems.add(SportRecordDataItem(SportRecordDataItem.Type.AVG_SPEED, value = avgSpeedValue))
        }
    }

    /**
     * 配速
     */
    private fun bindPaceData(paces: String?) {
        // Null or empty JSON hides the pace section, as do a missing list for the active unit and
        // any exception caught below.
        if (paces == null || paces.isEmpty()) {
            viewBind.paceLayout.hide()
            return
        }
        try {
            // The parsed entity carries separate per-kilometer and per-mile splits; only the list
            // for the user's unit is shown, with a matching title and unit label.
            val paceEntity = AppStateUtils.getGson().fromJson(paces, PaceEntity::class.java)
            if ((LoginSession.loginResult?.unit ?: AppStateUtils.getDefaultUnit()) == 0) {
                if (paceEntity.kmPace.isNullOrEmpty()) {
                    viewBind.paceLayout.hide()
                } else {
                    viewBind.tvPaceTitle.setText(R.string.pace_per_kilometer)
                    viewBind.tvPaceUnit.setText(R.string.sport_km)
                    buildPaceItems(paceEntity.kmPace)
                }
            } else {
                if (paceEntity.milePace.isNullOrEmpty()) {
                    viewBind.paceLayout.hide()
                } else {
                    viewBind.tvPaceTitle.setText(R.string.pace_per_mile)
                    viewBind.tvPaceUnit.setText(R.string.sport_mile)
                    buildPaceItems(paceEntity.milePace)
                }
            }
            // With more than five splits the adapter gets a new list of the first five plus a
            // SportRecordPaceMore row, so eight splits show six rows until the more row is tapped;
            // addAll copies the subList view, so paceItems itself keeps every split.
            if (paceItems.size > 5) {
                val moreItems = paceItems.subList(0, 5)
                val items = mutableListOf<Any>()
                items.addAll(moreItems)
                items.add(SportRecordPaceMore())
                paceAdapter.items = items
            } else {
                paceAdapter.items = paceItems
            }
            paceAdapter.notifyDataSetChanged()
        } catch (ex: Exception) {
            viewBind.paceLayout.hide()
        }
    }

    /**
     * Styles the heart-rate chart once from initView; data arrives later in setupHeartRate, and
     * touch is off, so the chart only displays.
     */
    private fun setupHeartRateChart() {
        val lineChart = viewBind.heartRateChart
        // 图表样式
        ChartStyler.style(viewBind.heartRateChart)
        lineChart.setTouchEnabled(false)
        lineChart.setDrawMarkers(true)

        val xAxis = lineChart.xAxis
        // Asks for about five labels; false lets the chart library adjust the count rather than
        // force exactly five.
        xAxis.setLabelCount(5, false)
        // X 轴标签格式：00'00"
        xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
            val totalSeconds = value.toInt()
            // Reads each x value as seconds: 125 becomes 2 minutes and 5 seconds, shown as 02'05".
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            String.format("%02d'%02d\"", minutes, seconds)
        }
        // X starts at 0; the maximum is set for each record in setupHeartRate.
        xAxis.axisMinimum = 0f
        xAxis.textColor = getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = getColor(R.color.chart_grid_color)

        val rightAxis = lineChart.axisRight
        rightAxis.textColor = getColor(R.color.chart_axis_text_color)
        rightAxis.gridColor = getColor(R.color.chart_grid_color)
        rightAxis.axisLineColor = getColor(R.color.chart_grid_color)
        rightAxis.setLabelCount(5, false)
    }

    /**
     * Parses the heartRate JSON into samples and plots each offset against its value.
     */
    private fun setupHeartRate(dbSportRecord: DBSportRecordBean) {
        // 解析心率
        if (TextUtils.isEmpty(dbSportRecord.heartRate) && "null" == dbSportRecord.heartRate) {
            viewBind.hrChartLayout.hide()
            return
        }
        var heartRates: List<TGWorkoutRecord.HeartRate>? = null
        try {
            // A parse failure is logged and then treated like an empty list, which hides the chart
            // below.
            heartRates = AppStateUtils.getGson().fromJson<List<TGWorkoutRecord.HeartRate>>(dbSportRecord.heartRate, object : TypeToken<List<TGWorkoutRecord.HeartRate>>() {}.type)
        } catch (ex: Exception) {
            Logger.logError(ex)
        }
        if (heartRates == null || heartRates.isEmpty()) {
            viewBind.hrChartLayout.hide()
            return
        }
        // If every sample has offset 0 all points would sit at x = 0, so the chart is hidden; one
        // non-zero offset keeps it.
        var allZero = true
        for (heartRate in heartRates) {
            if (heartRate.offset != 0) {
                allZero = false
                break
            }
        }
        if (allZero) {
            viewBind.hrChartLayout.hide()
            return
        }
        viewBind.hrChartLayout.visible()
        val hrEntries = ArrayList<Entry>()
        // One entry per sample in list order, x from the offset and y from the heart-rate value.
        for (idx in heartRates.indices) {
            hrEntries.add(Entry(heartRates[idx].offset.toFloat(), heartRates[idx].value.toFloat()))
        }
        // After the entries are set, the average and peak rates are written and the x axis ends at
        // the last entry's offset, which is the largest one when offsets ascend.
        val chart = viewBind.heartRateChart
        ChartStyler.setEntries(chart, hrEntries)
        // 平均心率
        viewBind.tvAvgHr.text = buildHeartRateText(dbSportRecord.avg_hr)
        // 峰值心率
        viewBind.tvMaxHr.text = buildHeartRateText(dbSportRecord.max_hr)
        // 根据数据长度设置X轴最大范围
        viewBind.heartRateChart.xAxis.mAxisMaximum = hrEntries.last().x
    }

    /**
     * Appends one item per split to paceItems, numbered from 1; the smallest value gets the tag
     * and every item gets the largest as its max. For 300, 280, 310, item 2 is tagged and each max
     * is 310. A 0 entry is replaced as minimum by the entry after it, since minPace 0 means none
     * found yet. Callers check the list is non-empty first.
     */
    private fun buildPaceItems(pace: ArrayList<Int>) {
        var index = 0
        var minIndex = 0
        var minPace = 0
        var maxPace = 0

        for (entry in pace) {
            paceItems.add(SportRecordPaceItem(index + 1, entry, false))
            if (minPace == 0 || minPace > entry) {
                minIndex = index
                minPace = entry
            }
            if (maxPace == 0 || maxPace < entry) {
                maxPace = entry
            }
            index++
        }
        paceItems[minIndex].setShowTag(true)
        for (item in paceItems) {
            item.setMax(maxPace)
        }
    }

    /**
     * Sums the six zone values; a total of 0 hides the whole zone section. Otherwise each bar uses
     * the record duration, cut to Int, as its max and the zone value as its progress.
     */
    private fun setupHeartRateRange(dbSportRecord: DBSportRecordBean) {
        val totalRangeDuration = listOf(
            dbSportRecord.relax,
            dbSportRecord.warm_up,
            dbSportRecord.fat_burn_minutes,
            dbSportRecord.aerobic_exercise,
            dbSportRecord.anaerobic_exercise,
            dbSportRecord.extreme_exercise
        ).sum()
        val duration = dbSportRecord.duration.toInt()

        if (totalRangeDuration > 0) {
            viewBind.hrRangeLayout.visible()
            // Only the relax row hides its text, bar and label when zero; the other five rows
            // always show, even at 0.
            if (dbSportRecord.relax > 0) {
                viewBind.tvRelaxDuration.text = formatDuration(dbSportRecord.relax)
                viewBind.rpRelaxProgress.setProgress(dbSportRecord.relax)
                viewBind.rpRelaxProgress.setMax(duration)
            } else {
                viewBind.tvRelaxDuration.setVisible(false)
                viewBind.rpRelaxProgress.setVisible(false)
                viewBind.tvRelaxLab.setVisible(false)
            }
            viewBind.tvWarmDuration.text = formatDuration(dbSportRecord.warm_up)
            viewBind.rpWarmProgress.setProgress(dbSportRecord.warm_up)
            viewBind.rpWarmProgress.setMax(duration)
            viewBind.tvFatBurnDuration.text = formatDuration(dbSportRecord.fat_burn_minutes)
            viewBind.rpFatBurnProgress.setProgress(dbSportRecord.fat_burn_minutes)
            viewBind.rpFatBurnProgress.setMax(duration)
            viewBind.tvAerobicDuration.text = formatDuration(dbSportRecord.aerobic_exercise)
            viewBind.rpAerobicProgress.setProgress(dbSportRecord.aerobic_exercise)
            viewBind.rpAerobicProgress.setMax(duration)
            viewBind.tvAnaerobicDuration.text = formatDuration(dbSportRecord.anaerobic_exercise)
            viewBind.rpAnaerobicProgress.setProgress(dbSportRecord.anaerobic_exercise)
            viewBind.rpAnaerobicProgress.setMax(duration)
            viewBind.tvExtremeDuration.text = formatDuration(dbSportRecord.extreme_exercise)
            viewBind.rpExtremeProgress.setProgress(dbSportRecord.extreme_exercise)
            viewBind.rpExtremeProgress.setMax(duration)
        } else {
            viewBind.hrRangeLayout.hide()
        }
    }

    /**
     * Formats the rate with the device_format_heart_rate string and shrinks the text after the
     * number to 10/16 size. For a result such as "72 bpm", removing "72" leaves " bpm", found at
     * index 2, so index 2 to the end is shrunk.
     */
    private fun buildHeartRateText(rate: Int): SpannableString {
        val hrStr = String.format(getString(R.string.device_format_heart_rate), rate)
        val rateValue = rate.toString()
        val endPosition = hrStr.indexOf(hrStr.replace(rateValue, "", false), 0, false)

        val valueText = SpannableString(hrStr)
        val rs = RelativeSizeSpan(1.0f * 10 / 16)// 0.625
        valueText.setSpan(rs, endPosition, hrStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return valueText
    }

    /**
     * Splits seconds into zero-padded minutes and seconds: 125 gives 02:05, and 3700 gives 61:40
     * because hours are not split out.
     */
    private fun formatDuration(sec: Int): String {
        val m = sec / 60
        val s = sec % 60
        return String.format("%02d:%02d", m, s)
    }
}
