/*
 * Holds a product group from JSON, taking its name from groupName and its products from list.
 */
package com.valrevo.product.series

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean
import com.valrevo.product.Product

data class Series(
    val id: Int,
    @SerializedName("groupName")
    val name: String
) : BaseBean {

    @SerializedName("list")
    val products = arrayListOf<Product>()
}
