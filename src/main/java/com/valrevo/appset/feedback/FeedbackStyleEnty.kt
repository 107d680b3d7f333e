/*
 * Holds one feedback type returned by getFeedbackStyles. isSelect defaults to false, can be
 * changed, and sets the selected look of the row in SuggestListViewBinder.
 */
package com.valrevo.appset.feedback

import com.valrevo.mvvm.base.bean.BaseBean

data class FeedbackStyleEnty(
    val id:Int,
    val typeName:String,
    var englishTypeName:String,
    val createdTime:String,
    val updatedTime:String,
    val state:String,
    var isSelect:Boolean=false
):BaseBean{
    override fun toString(): String {
        return "FeedbackStyleEnty(id=$id, typeName='$typeName', englishTypeName='$englishTypeName', createdTime='$createdTime', updatedTime='$updatedTime', state='$state',isSelect=’$isSelect‘)"
    }
}
