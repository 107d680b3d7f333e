/*
 * Holds the editable contact list for the device screen and keeps it in step with the wearable
 * through TopContactsModel. initData loads the device's contact limit and current contacts.
 * addData pushes the list plus one entry and keeps it only on success. removeData edits locally,
 * and saveData pushes the whole local list. liveContacts publishes the same contactList instance
 * that these methods mutate.
 */
package com.valrevo.device.topcontacts

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chart.showFailureRes
import app.chart.showSuccessRes
import app.data.ContactsData
import com.skg.watchV9.R
import com.valrevo.device.ConfigModel
import com.valrevo.device.topcontacts.bean.ContactsInfo
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

class TopContactsViewModel @Inject constructor(
    app: Application,
    val model: TopContactsModel,
    private val configModel: ConfigModel
) : BaseViewModel<TopContactsModel>(app, model) {

    private val application: Application = app

    private val contactList: ArrayList<ContactsInfo> = ArrayList()

    /**
     * Filled from the device capability in initData and stays 0 until that runs.
     */
    var contactCount: Int = 0
        private set

    private val _liveContacts = MutableLiveData<List<ContactsInfo>>()
    val liveContacts: LiveData<List<ContactsInfo>> = _liveContacts

    fun addData(name: String, phoneNum: String) {
        // Strips dashes and spaces, so "12-34 56" becomes "123456".
        val number = phoneNum.replace("-", "").replace(" ", "")
        launch {
            val contact = ContactsInfo(name, number)
            // Equality is ContactsInfo's equals, and a duplicate sends nothing and shows no toast.
            if (contactList.contains(contact)) return@launch
            // Works on a copy so a failed send leaves contactList unchanged.
            val temp = contactList.toMutableList().apply { add(contact) }
            val isSuccess = model.setConfig(ContactsData(temp))
            if (isSuccess) {
                contactList.clear()
                contactList.addAll(temp)
                _liveContacts.value = contactList
                application.showSuccessRes(R.string.toast_set_success)
            } else {
                application.showFailureRes(R.string.state_sync_failure)
            }
        }
    }

    fun removeData(itemData: ContactsInfo) {
        if (contactList.contains(itemData)) {
            contactList.remove(itemData)
            // Local only: the device sees the removal when saveData runs.
            _liveContacts.value = contactList
        }
    }

    fun initData() {
        launch {
            val capability = configModel.getCapability()
            contactCount = capability.contactCount

            val config = model.getConfig()
            contactList.clear()
            // isAdded is null only when the config or its contacts are null. An empty device list
            // gives false and shows no error.
            val isAdded = config?.contacts?.let {
                contactList.addAll(it)
            }
            if (isAdded == null) {
                application.showFailureRes(R.string.toast_unknown_error)
            }
            // Posted even after a failed read, which publishes an empty list.
            _liveContacts.postValue(contactList)
        }
    }

    fun saveData(callback: (() -> Unit)?) {
        launch {
            val isSuccess = model.setConfig(ContactsData(contactList))
            if (isSuccess) {
                callback?.invoke()
                application.showSuccessRes(R.string.toast_set_success)
            } else {
                application.showFailureRes(R.string.state_sync_failure)
            }
        }
    }

}
