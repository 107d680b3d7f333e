/*
 * Injects the Google Fit connection model into DataViewModel; it holds no logic of its own.
 */
package com.valrevo.datasharing.googlefit

import android.app.Application
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class ConnectGoogleFitViewModel @Inject constructor(
    app: Application, connectGoogleFitModel: ConnectGoogleFitModel
) : DataViewModel<ConnectGoogleFitModel>(app, connectGoogleFitModel)
