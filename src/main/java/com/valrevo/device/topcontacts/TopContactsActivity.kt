/*
 * Lists the view model's top contacts and lets the user add phone contacts up to
 * viewModel.contactCount, or enter a delete mode where rows are removed and the change is saved.
 * Adding flows from tvAddContacts to pickContact, which either opens the system contact picker or
 * asks for contacts permissions first. The picker result comes back through onActivityResult,
 * getContactInfo reads the name and number, and the pair goes to viewModel.addData. The screen
 * never edits its list directly: every change comes back through liveContacts, which replaces the
 * adapter items and refreshes the header and buttons in updateUi. itemViewBinder.deleteMode is the
 * shared flag that decides whether the bottom button saves or adds.
 */
package com.valrevo.device.topcontacts

import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.PhoneLookup
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback2.Callback
import app.chart.PermissionDialogs
import app.chart.PermissionUtils
import app.ext.PermissionHelper
import app.ext.hasPermissions
import app.ext.setInvisibleIf
import app.ext.setOnSingleClickListener
import app.ext.setTextColorResource
import app.ext.setVisible
import app.ext.showToast
import app.log.AppLog
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityTopContactsBinding
import com.valrevo.device.topcontacts.bean.ContactsInfo

@Route(path = "/device_top_contacts/activity")
class TopContactsActivity : Hilt_TopContactsActivity<TopContactsViewModel, ActivityTopContactsBinding>() {

    private val adapter = MultiTypeAdapter()

    /** 预览模式 布局适配器 */
    private lateinit var itemViewBinder: ContactsListViewBinder

    /**
     * Stays null until initData registers it, so pickContact's safe call does nothing if it runs
     * earlier.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            onBackClick(it)
        }
        viewBinding.toolbar.setRigthAction {
            onEditClick(it)
        }
        viewBinding.toolbar.setToolbarRightTitle(R.string.device_alarm_list_edit)
        viewBinding.toolbar.tvToolbarRight?.setVisible(false)
        viewBinding.toolbar.tvToolbarRight?.setTextColorResource(R.color.dominant_color)

        // In delete mode updateUi labels this button "save", so a tap commits the change instead
        // of opening the picker.
        viewBinding.tvAddContacts.setOnSingleClickListener {
            if (itemViewBinder.deleteMode) {
                saveData()
                return@setOnSingleClickListener
            }
            pickContact()
        }

        itemViewBinder = ContactsListViewBinder()
        // Removal goes only to the view model; the row disappears once liveContacts emits the
        // shortened list.
        itemViewBinder.onItemDeleteListener = object : Callback<ContactsInfo> {
            override fun accept(model: ContactsInfo) {
                viewModel.removeData(model)
            }
        }

        adapter.register(ContactsInfo::class.java, itemViewBinder)

        viewBinding.topContactsList.layoutManager = LinearLayoutManager(this)
        viewBinding.topContactsList.adapter = adapter

        viewModel.liveContacts.observe(this) {
            onContactsLoaded(it)
        }
    }

    override fun initData(bundle: Bundle?) {
        viewModel.initData()
        permissionLauncher = registerPermissionLauncher()
    }

    override fun getBinding(): ActivityTopContactsBinding {
        return ActivityTopContactsBinding.inflate(layoutInflater)
    }

    private fun pickContact() {
        if (hasPermissions(PermissionHelper.getContactsPermissions())) {
            val uri = ContactsContract.Contacts.CONTENT_URI
            val intent = Intent(Intent.ACTION_PICK, uri)
            // Request code 0 is not checked later: onActivityResult treats any non-4099 RESULT_OK
            // reply as a picked contact.
            startActivityForResult(intent, 0)
        } else {
            permissionLauncher?.launch(PermissionHelper.getContactsPermissions())
        }
    }

    /**
     * 注册权限请求
     */
    private fun registerPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { map ->
            onPermissionsResult(map)
        }
    }


    /**
     * 得到手机通讯录联系人信息
     */
    private fun getContactInfo(uri: Uri): Array<String?> {
        // Index 0 holds the display name and index 1 the phone number; both stay null if the query
        // returns no cursor, and the caller then drops the pick.
        val result = arrayOfNulls<String>(2)
        /**得到ContentResolver对象 */
        val cr: ContentResolver = this@TopContactsActivity.contentResolver
        /**取得电话本中开始一项的光标 必须放在最开始 否则会出现 No row 异常*/
        val cursor: Cursor? =
            cr.query(uri, null, null, null, null)
        if (cursor != null) {
            // The picked URI names a single contact, so the first row is the one read.
            cursor.moveToFirst()
            // 取得联系人姓名
            val nameFieldColumnIndex: Int = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME)
            result[0] = cursor.getString(nameFieldColumnIndex)
            /**取得联系人ID */
            val Id: String = cursor.getString(
                cursor.getColumnIndex(ContactsContract.Contacts._ID)
            )
            /**
             * 获取他的电话号码
             * 查看 ContactsContract.CommonDataKinds.Phone 源码：
             * 发现ContactsContract.CommonDataKinds.Phone.CONTENT_URI即电话，
             * 然后从该URI的蓝本里取出NUMBER即可
             */
            val phone: Cursor? =
                cr.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", arrayOf(Id),
                    null
                )
            // Only the first phone row of the contact is used, even if it has several numbers.
            if (phone != null) {
                phone.moveToFirst()
                try {
                    result[1] = phone.getString(
                        phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    )
                } catch (e: Exception) {
                    // A contact with no phone row makes getString fail, and the empty string
                    // stored here is non-null, so such a contact is still added with an empty
                    // number.
                    result[1] = ""
                }
            }
            phone?.close()
            cursor?.close()
        }
        return result
    }

    private fun updateUi() {
        // The header shows the current row count against the limit, for example 3 of contactCount.
        viewBinding.showCountTxt.text = getString(
            R.string.top_contacts_count_txt,
            adapter.items.size,
            viewModel.contactCount
        )
        // While deleting, the edit action hides and the bottom button always shows as "save".
        if (itemViewBinder.deleteMode) {
            viewBinding.toolbar.tvToolbarRight?.setVisible(false)
            viewBinding.showCountTxt.setVisible(true)
            viewBinding.tvAddContacts.setText(R.string.save)
            viewBinding.tvAddContacts.setVisible(true)
        } else {
            viewBinding.toolbar.tvToolbarRight?.setVisible(adapter.items.isNotEmpty())
            viewBinding.showCountTxt.setInvisibleIf(adapter.items.isEmpty())
            viewBinding.tvAddContacts.setText(R.string.top_contacts_add_button)
            // With contactCount 5 and five rows the add button hides; at four rows it shows again.
            viewBinding.tvAddContacts.setVisible(adapter.items.size < viewModel.contactCount)
            // The empty-state layout is only updated outside delete mode.
            viewBinding.layoutNoData.root.setVisible(adapter.items.isEmpty())
        }
    }

    private fun saveData() {
        // Delete mode is left only after the view model reports the save, and the rows are rebound
        // so their delete icons hide.
        viewModel.saveData {
            itemViewBinder.deleteMode = false
            adapter.notifyDataSetChanged()
            updateUi()
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onEditClick(view: View) {
        // The flag is set before the rows are rebound so that every row shows its delete icon.
        itemViewBinder.deleteMode = true
        updateUi()
        adapter.notifyDataSetChanged()
    }

    /**
     * 请求权限结果回调
     */
    private fun onPermissionsResult(map: Map<String, Boolean>) {
        val trues = map.filter { it.value }
        val mutableListOf = mutableListOf<String>()
        trues.forEach { (s, _) ->
            mutableListOf.add(s)
        }
        var allGranted = false
        // An empty result map does not count as all granted.
        if (map.isNotEmpty() && mutableListOf.size == map.size) {
            allGranted = true
        }
        // These keys are the permissions the user denied.
        val afterRemoveOther = map.filterKeys { it !in mutableListOf }
        val falses = afterRemoveOther.entries.map { (key, value) -> key }
        val dontNeverAsk = arrayListOf<String>()
        // 仍可再次请求的权限
        falses.forEach {
            // A rationale is still offered only for permissions that may be requested again; the
            // rest are treated as permanently denied.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, it)) {
                dontNeverAsk.add(it)
            }
        }

        // 被拒绝且不再提示的权限
        val finalFalses = falses - dontNeverAsk
        if (allGranted) {
            // Opens the picker on the legacy people URI, while pickContact uses
            // Contacts.CONTENT_URI.
            val uri = Uri.parse("content://contacts/people")
            val pickIntent = Intent(Intent.ACTION_PICK, uri)
            startActivityForResult(pickIntent, 0)
        } else {
            if (finalFalses.isNotEmpty()) {
                // When some permission can no longer be requested, the dialog offers app settings;
                // its other action just shows the denial toast.
                PermissionDialogs.showLaunchActivityPermissionDialog(this, {
                    showToast(R.string.permisssion_denied)
                }, {
                    PermissionUtils.openAppSettings(this)
                })
            } else {
                showToast(R.string.permisssion_denied)
            }
        }
    }

    /**
     * 当启动的Activity完成后，会回调此方法，在此里可以获取数据,上面的为返回参数
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //如果Intent为空  那么就无返回值，也就无需进行下面的操作
        if (requestCode == 4099) {
            if (PermissionHelper.hasPermissions(this, PermissionHelper.getContactsPermissions())) {
                val uri = Uri.parse("content://contacts/people")
                val pickIntent = Intent(Intent.ACTION_PICK, uri)
                startActivityForResult(pickIntent, 0)
            }
        } else if (resultCode == RESULT_OK) {
            if (data != null) {
                val contactUri = data.data
                var contactInfo: Array<String?>? = null
                if (contactUri != null) {
                    contactInfo = getContactInfo(contactUri)
                }
                val name = contactInfo?.get(0)
                val phone = contactInfo?.get(1)
                AppLog.info("contacts is $name , $phone")
                // A null name or phone means nothing was read, so the pick is ignored and only the
                // log line remains.
                if (name == null || phone == null) {
                    return
                }
                viewModel.addData(name, phone)
            }
        }
        return
    }


    private fun onContactsLoaded(list: List<ContactsInfo>) {
        // The whole list is replaced and rebound, and updateUi then works from the new item count.
        adapter.items = list
        adapter.notifyDataSetChanged()
        updateUi()
    }
}
