/*
 * Injects the data sharing model into DataViewModel for its screen; it adds no logic.
 */
package com.valrevo.datasharing

import android.app.Application
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class DataSharingViewModel @Inject constructor(
    app: Application, dataSharingModel: DataSharingModel
) : DataViewModel<DataSharingModel>(app, dataSharingModel)
