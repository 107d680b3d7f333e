/*
 * Loads the products of one device type through ProductModel, asking for 20, and publishes them in
 * productList. It sets loadStatus to 1 on success and 2 on failure, which the activity turns into
 * the reload layout.
 */
package com.valrevo.bind.selectproduct

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.skg.watchV9.R
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import dagger.hilt.android.lifecycle.HiltViewModel
import app.ext.showToast
import javax.inject.Inject

@HiltViewModel
class SelectProductViewModel @Inject constructor(
    val app: Application,
    val model: ProductModel
) : DataViewModel(app, model) {

    val productList by lazy { MutableLiveData<ArrayList<Product>>() }

    fun requestProducts(type: Int) {
        request(
            true,
            block = {
                val result = model.fetchProducts(type, 20)
                val list = productList.value ?: ArrayList()
                if (!result.data?.list.isNullOrEmpty()) {
                    // Appends to the list productList already holds, so a repeated call adds onto
                    // earlier results rather than replacing them.
                    list.addAll(result.data?.list!!)
                }
                productList.value = list
                loadStatus.value = 1
            },
            error = {
                if (it is ApiException) {
                    // A server error shows its own message, or the generic network error text when
                    // it has none.
                    showToast(app, it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    showToast(app, R.string.toast_network_error)
                }
                loadStatus.value = 2
            }
        )
    }
}
