/*
 * Loads product series through SeriesModel and publishes them through LiveData. It reports status
 * 1 on success and status 2 on failure through postStatus.
 */
package com.valrevo.product.series

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.log.AppLog
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

class SeriesViewModel @Inject constructor(
    app: Application,
    model: SeriesModel,
) : BaseViewModel<SeriesModel>(app, model) {

    val model = model
    val productSeriesLiveData by lazy { MutableLiveData<ArrayList<Series>>() } // 产品系列数据
    private var seriesList = ArrayList<Series>()

    fun requestProductSeries() {
        launch(true,
            {
                val result = model.getProductSeries(1, 100)
                seriesList.clear()
                // If data is null, an empty list is posted, so observers still get a value.
                seriesList.addAll(result.data?.list ?: arrayListOf())
                // The same seriesList instance is posted every time, and its contents are replaced
                // in place, so observers always get the same reference.
                productSeriesLiveData.postValue(seriesList)
                postStatus(1)
            },
            {
                AppLog.errorThrowable(it)
                postStatus(2)
            })
    }
}
