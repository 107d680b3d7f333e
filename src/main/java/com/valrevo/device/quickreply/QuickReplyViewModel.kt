/*
 * Keeps a user's quick-reply list for the current device in memory, backed by JSON in
 * SharedPreferences under a key built from the user id and the device id. The list is loaded once
 * at construction, then edits and deletes change it in place inside launched coroutines. Each
 * change is passed to the model's syncQuickReply and shown through a success or failure toast. The
 * same list instance is posted to replyListLiveData, so observers see the live, mutable list.
 */
package com.valrevo.device.quickreply

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.chart.showFailureRes
import app.chart.showSuccessRes
import app.chart.PermissionUtils
import app.user.session.UserSession
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.skg.watchV9.R
import com.valrevo.device.quickreply.bean.QuickReply
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class QuickReplyViewModel @Inject constructor(
    val app: Application,
    val model: QuickReplyModel
) : DataViewModel<QuickReplyModel>(app, model) {

    val replyListLiveData: MutableLiveData<ArrayList<QuickReply>> by lazy {
        MutableLiveData<ArrayList<QuickReply>>()
    }

    /**
     * Set to true by deleteReply and updateReply before the sync, whether or not the sync
     * succeeds.
     */
    var dirty = false

    private var replyList: ArrayList<QuickReply> = arrayListOf()

    // Replies are stored per user and device
    private val storageKey =
        "quick_reply_jsonarray_" + UserSession.getUserId() + "_" + UserSession.getCurrentDeviceId()

    /**
     * Runs after storageKey is initialized, because property initializers declared above it run
     * first.
     */
    init {
        loadReplies()
    }

    fun loadReplies() {
        val json = SPUtils.getInstance().getString(storageKey)
        // With no stored JSON, five default replies with indices 1 to 5 are added. A stored empty
        // array leaves the list unchanged.
        if (!TextUtils.isEmpty(json)) {
            val type = object : TypeToken<List<QuickReply>>() {}.type
            val list: List<QuickReply> = PermissionUtils.gson.fromJson<List<QuickReply>>(json, type)
            if (list.isNotEmpty()) {
                replyList.clear()
                replyList.addAll(list)
            }
        } else {
            replyList.add(QuickReply(1, app.getString(R.string.quick_reply_default_1)))
            replyList.add(QuickReply(2, app.getString(R.string.quick_reply_default_2)))
            replyList.add(QuickReply(3, app.getString(R.string.quick_reply_default_3)))
            replyList.add(QuickReply(4, app.getString(R.string.quick_reply_default_4)))
            replyList.add(QuickReply(5, app.getString(R.string.quick_reply_default_5)))
        }
    }

    fun requestData(force: Boolean) {
        replyListLiveData.postValue(replyList)
        // If force is false, an empty list goes to the model instead of the local replies.
        val localList = if (force) replyList else arrayListOf<QuickReply>()
        launch {
            if (!model.syncQuickReply(localList)) {
                app.showFailureRes(R.string.toast_set_error)
            }
        }
    }

    /**
     * Writes the given list as JSON under storageKey, where loadReplies reads it back.
     */
    fun saveReplies(list: List<QuickReply>) {
        val json = PermissionUtils.gson.toJson(list)
        SPUtils.getInstance().put(storageKey, json)
    }

    fun syncQuickReply(list: ArrayList<QuickReply>) {
        launch {
            if (model.syncQuickReply(list)) {
                app.showSuccessRes(R.string.toast_set_success)
            } else {
                app.showFailureRes(R.string.toast_set_error)
            }
        }
    }

    fun deleteReply(index: Int) {
        launch {
            // Indices are not renumbered after a removal. For example, deleting 2 from 1,2,3,4
            // leaves 1,3,4 until the next updateReply.
            if (index > 0) {
                replyList.firstOrNull { it.index == index }?.let {
                    replyList.remove(it)
                }
            }
            dirty = true
            if (model.syncQuickReply(replyList)) {
                app.showSuccessRes(R.string.toast_set_success)
                replyListLiveData.postValue(replyList)
            } else {
                app.showFailureRes(R.string.toast_set_error)
            }
        }
    }

    fun updateReply(index: Int, content: String?) {
        launch {
            when {
                index > 0 && !content.isNullOrEmpty() -> {
                    replyList.firstOrNull { it.index == index }?.let {
                        it.msgContent = content
                    }
                }
                // Index 0 means a new reply, which is appended with index size+1.
                index == 0 && !content.isNullOrEmpty() -> {
                    replyList.add(QuickReply(replyList.size + 1, content))
                }
            }
            // Renumbers from 1 in list order, so any gaps left by deleteReply are closed here. For
            // example, 1,3,4 becomes 1,2,3.
            replyList.forEachIndexed { i, it -> it.index = i+1 }
            dirty = true
            if (model.syncQuickReply(replyList)) {
                app.showSuccessRes(R.string.toast_set_success)
                replyListLiveData.postValue(replyList)
            } else {
                app.showFailureRes(R.string.toast_set_error)
            }
        }
    }

}
