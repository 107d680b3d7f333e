/*
 * Shows and edits a list of quick replies and switches the feature on or off, which needs SMS
 * permissions. The switch state is saved in SPUtils, and the list is filled from the view model's
 * replyListLiveData. Every toggle pushes the current replies, or an empty list, through
 * syncQuickReply. Edits and deletions go to the view model through dialogs and view binder
 * callbacks. If the view model reports changes, the list is saved when leaving.
 */
package com.valrevo.device.quickreply

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityQuickReplyBinding
import com.valrevo.device.quickreply.bean.QuickReply
import com.valrevo.device.quickreply.viewbinder.QuickReplyViewBinder
import dagger.hilt.android.AndroidEntryPoint
import app.ext.PermissionHelper
import app.ext.hasPermissions
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.ext.showToast
import app.callback2.Callback
import app.chart.PermissionDialogs
import app.chart.PermissionUtils

/**
 * Describe:页面：快捷回复设置
 */
@AndroidEntryPoint
@Route(path = "/device/quick/reply/activity")
class QuickReplyActivity : Hilt_QuickReplyActivity<QuickReplyViewModel, ActivityQuickReplyBinding>() {

  private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

  private val items by lazy { ArrayList<Any>() }

  private val adapter by lazy { MultiTypeAdapter(items) }

  override fun initView() {
    viewBinding.toolbar.setToolbarTitle(R.string.device_quick_reply)
    viewBinding.toolbar.setBackAction { onBackPressed() }

    // Changing the switch shows or hides the list and counter and stores the new state, including
    // when the code sets isChecked itself.
    viewBinding.scEnable.setOnCheckedChangeListener { compoundButton, checked ->
      viewBinding.rvList.setVisible(checked)
      viewBinding.showCountTxt.setVisible(checked)
      SPUtils.getInstance().put("quick_reply_enable", checked)
    }
    viewBinding.flEnable.setOnSingleClickListener {
      // Turning the switch on without SMS permissions only starts the permission request; the
      // toggle happens later in the launcher callback.
      if (!viewBinding.scEnable.isChecked) {
        if (!hasPermissions(PermissionHelper.SMS_PERMISSIONS)) {
          permissionLauncher?.launch(PermissionHelper.SMS_PERMISSIONS)
          return@setOnSingleClickListener
        }
      }

      viewBinding.scEnable.isChecked = !viewBinding.scEnable.isChecked
      val replys = ArrayList<QuickReply>()
      // Enabling sends every reply currently shown; disabling sends an empty list.
      if (viewBinding.scEnable.isChecked) {
        items.filterIsInstance<QuickReply>().forEach {
          replys.add(it)
        }
      }
      viewModel.syncQuickReply(replys)
    }
    // The stored state defaults to true. Without SMS permissions it is forced off, and the
    // listener above then stores false.
    val enable = SPUtils.getInstance().getBoolean("quick_reply_enable", true)
    viewBinding.scEnable.isChecked = enable
    if (!hasPermissions(PermissionHelper.SMS_PERMISSIONS)) {
      viewBinding.scEnable.isChecked = false
    }
    viewBinding.rvList.setVisible(viewBinding.scEnable.isChecked)
    viewBinding.showCountTxt.setVisible(viewBinding.scEnable.isChecked)

    val offset = resources.getDimension(R.dimen.dp_12).toInt()
    viewBinding.rvList.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
      ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets a top gap, and only the last also gets a bottom gap. With three items,
        // position 2 gets both.
        val position = parent.getChildLayoutPosition(view)
        val itemCount = state.itemCount
        outRect.top = offset
        if (position == itemCount - 1) {
          outRect.bottom = offset
        }
      }
    })
    viewBinding.rvList.layoutManager = LinearLayoutManager(this)
    viewBinding.rvList.adapter = adapter
    val viewBinder = QuickReplyViewBinder().apply {
      onItemClickListener = object : Callback<QuickReply> {
        override fun accept(model: QuickReply) {
          // Opens the editor with the tapped reply's index and text; on confirm, the dialog's
          // possibly edited values go to updateReply.
          val dialog = QuickReplyEditDialog.create()
          dialog.setIndex(model.index).setContent(model.msgContent).setActions({
            viewModel.updateReply(dialog.getIndex(), dialog.getContent())
          }).setShowBottom(true).show(supportFragmentManager)
        }
      }
      clickAction = { id ->
        viewModel.deleteReply(id)
      }
    }
    adapter.register(QuickReply::class.java, viewBinder)

    viewBinding.tvAddOrSave.setOnSingleClickListener {
      val dialog = QuickReplyEditDialog.create()
      // A new reply starts from index 0 and empty content.
      dialog.setIndex(0).setContent("").setActions({
        viewModel.updateReply(dialog.getIndex(), dialog.getContent())
      }).setShowBottom(true).show(supportFragmentManager)
    }
    // Loads replies, passing whether the feature is currently enabled.
    viewModel.requestData(viewBinding.scEnable.isChecked)
  }

  override fun initData(savedInstanceState: Bundle?) {
    permissionLauncher = createPermissionLauncher()
    viewModel.replyListLiveData.observe(this) {
      items.clear()
      items.addAll(it)
      val count = items.size
      viewBinding.showCountTxt.text = getString(R.string.reply_count).format(count)
      // The add button is hidden once five or more replies are listed.
      viewBinding.tvAddOrSave.setVisible(count < 5)
      adapter.notifyDataSetChanged()
    }
  }

  private fun createPermissionLauncher(): ActivityResultLauncher<Array<String>> {
    return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
      val mapGranted = map.filterValues { it }
      val listPermissionsNotGranted = mutableListOf<String>()
      mapGranted.forEach {
        listPermissionsNotGranted.add(it.key)
      }
      // This is true only when every requested permission came back granted, and never for an
      // empty result.
      val unGrantedAll = map.isNotEmpty() && listPermissionsNotGranted.size == map.size
      // These are the permissions that were refused.
      val mapUnGrant = map.filterKeys { it !in listPermissionsNotGranted }
      // Refused permissions for which the system would still show a rationale, so they can be
      // asked for again.
      val permissionsRationale = mapUnGrant.filter {
        ActivityCompat.shouldShowRequestPermissionRationale(this, it.key)
      }
      //检测是否有权限被禁止应用内所有权限申请弹窗
      val rationaleCanceled = mapUnGrant.filter {
        it.key !in permissionsRationale
      }
      // If everything was granted, the switch is turned on, which also shows the list and stores
      // the state, and all shown replies are synced. Otherwise, a permanently blocked permission
      // leads to a dialog that opens app settings, and any other refusal shows a toast.
      if (unGrantedAll) {
        viewBinding.scEnable.isChecked = true
        viewModel.syncQuickReply(ArrayList(items.filterIsInstance<QuickReply>()))
      } else {
        if (rationaleCanceled.isNotEmpty()) {
          PermissionDialogs.showLaunchActivityPermissionDialog(this, {}, {
            PermissionUtils.openAppSettings(this)
          })
        } else {
          showToast(R.string.permisssion_denied)
        }
      }
    }
  }

  override fun getBinding(): ActivityQuickReplyBinding {
    return ActivityQuickReplyBinding.inflate(layoutInflater)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // When request 4099 returns and SMS permissions are now held, the switch is turned on, with
    // the same listener side effects.
    if (requestCode == 4099) {
      val res = hasPermissions(PermissionHelper.SMS_PERMISSIONS)
      if (res) {
        viewBinding.scEnable.isChecked = true
      }
    }
  }

  override fun onBackPressed() {
    // Replies are saved only if the view model marks them as changed, before the default back
    // handling closes the screen.
    if (viewModel.dirty) {
      val replys = ArrayList<QuickReply>()
      items.filterIsInstance<QuickReply>().forEach {
        replys.add(it)
      }
      viewModel.saveReplies(replys)
    }
    super.onBackPressed()
  }

}
