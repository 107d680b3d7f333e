/*
 * Loads sport records page by page and shows them grouped by month, with a summary. Data comes
 * from local storage when the user cannot upload exercise data, and from the server otherwise.
 * Each page passes through submitRecords, which merges it into the month groups and posts a flat
 * list to records. refresh sets pageNo back to 1 so the groups are cleared, and nextPage moves on
 * to the next page. statusLiveData receives 1 on success and 2 on failure.
 */
package com.valrevo.health.workout.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.skg.watchV9.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.sport.bean.SportSummaryBean
import com.valrevo.user.UserModel
import app.date.DateUtils
import app.ext.showToast
import javax.inject.Inject
import app.log.AppLog
import app.user.session.UserSession

class SportRecordListViewModel @Inject constructor(
    val app: Application,
    private val model: SportRecordListModel,
    val userModel: UserModel,
) : BaseViewModel<SportRecordListModel>(app, model) {

    /**
     * One-based page index, shared by the local and remote loads; a remote failure decrements it
     * again.
     */
    private var pageNo = 1

    val records = MutableLiveData<List<Any>>()
    val summary = MutableLiveData<SportSummaryBean>()
    val noMoreDataEvent = SingleLiveEvent<Boolean>()

    private val displayList = arrayListOf<Any>()

    /**
     * mutableMapOf keeps insertion order, so months are listed in the order they first appear
     * across pages. The comparator below only orders months within a single page.
     */
    private val groupedRecords = mutableMapOf<String, List<DBSportRecordBean>>()

    // Orders the month keys newest first.
    private class MonthKeyComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            // Arguments are swapped to give descending order: for keys "202405" and "202404",
            // compare returns a negative value, so "202405" comes first.
            return compareValues(b, a)
        }
    }

    private suspend fun getLocalPageData() {
        val localPageData = model?.getLocalPageData(
            UserSession.getUserId(), userModel.getCurrentDeviceId(), pageNo
        )
        // An empty local page is still submitted, so on page 1 the old groups are cleared.
        if (localPageData.isNullOrEmpty()) {
            noMoreDataEvent.value = true
        }
        submitRecords(localPageData)
    }

    fun getSportSummary(range: String) {
        launch(true, {
            // In the local branch statusLiveData is not updated.
            if (!userModel.canUploadExerciseData()) {
                model?.getLocalSportSummary(
                    UserSession.getUserId(), userModel.getCurrentDeviceId(), range
                )?.let {
                    summary.value = it
                }
                return@launch
            }
            val currentDate = DateUtils.formatTodayDate()
            val response = model?.getSportSummary(
                UserSession.getUserId(), userModel.getCurrentDeviceId(),
                0, range, currentDate
            )
            if (response?.isSuccess == true) {
                response.data?.let {
                    summary.value = SportSummaryBean(it.total, it.total_calories, it.total_duration)
                }
                statusLiveData.value = 1
            } else {
                app.showToast(response?.message ?: app.getString(R.string.connect_failure))
                statusLiveData.value = 2
            }
        }, {
            statusLiveData.value = 2
            AppLog.debug(it.message ?: app.getString(R.string.connect_failure))
        })
    }

    private fun submitRecords(data: List<DBSportRecordBean>?) {
        if (pageNo == 1) {
            groupedRecords.clear()
        }

        val partList = data?.let { it ->
            it.groupBy { record -> record.formatyyyyMM() }.toSortedMap(MonthKeyComparator())
        }
        partList?.forEach {
            if (groupedRecords.containsKey(it.key)) {
                // A page whose records are all already in that month is skipped, so reloading the
                // same page adds nothing.
                if (groupedRecords[it.key]?.containsAll(it.value) != true) {
                    val list = groupedRecords[it.key]?.plus(it.value)
                    groupedRecords[it.key] = list!!
                }
            } else {
                groupedRecords[it.key] = it.value
            }
        }

        // The same displayList instance is rebuilt and posted on every call.
        displayList.clear()
        for (item in groupedRecords.entries) {
            displayList.add(item.key)
            displayList.addAll(item.value)
        }

        statusLiveData.value = 1
        records.value = displayList
    }

    fun nextPage() {
        pageNo++
        requestSportRecords()
    }

    fun refresh() {
        pageNo = 1
        requestSportRecords()
    }

    /**
     * Passed to launch as true only until the first request completes, successfully or not.
     */
    private var loading = true
    fun requestSportRecords() {
        launch(loading, {
            if (!userModel.canUploadExerciseData()) {
                getLocalPageData()
                return@launch
            }
            val response = model?.requestSportRecords(
                UserSession.getUserId(), userModel.getCurrentDeviceId(), pageNo, "all"
            )
            if (response?.isSuccess == true) {
                val dataList = response.data?.list?.isNotEmpty() ?: false
                if (dataList) {
                    noMoreDataEvent.value = response.data?.isLastPage ?: false
                    submitRecords(response.data?.list)
                } else {
                    // An empty remote page submits null, which rebuilds the display from the
                    // existing groups and leaves noMoreDataEvent unset.
                    submitRecords(null)
                }
            } else {
                app.showToast(response?.message ?: app.getString(R.string.connect_failure))
                statusLiveData.value = 2
                // Rolling back lets the next nextPage call request the failed page again.
                if (pageNo > 1) pageNo--
            }
            loading = false
        }, {
            statusLiveData.value = 2
            AppLog.debug(it.message ?: app.getString(R.string.connect_failure))
            if (pageNo > 1) pageNo--
            loading = false
        })
    }
}
