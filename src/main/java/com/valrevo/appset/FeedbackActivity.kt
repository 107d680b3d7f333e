/*
 * Runs a feedback form screen. It pre-fills a contact field with the logged-in username, lists
 * problem types from the view model in a drop-down, lets the user attach photos, and submits the
 * chosen type id with the photo paths. The isSelect flags on the entries in styleList record the
 * chosen type. The drop-down text, the observer and the item click keep those flags in line with
 * the text field. The photo container holds the thumbnails plus a trailing add cell, and both the
 * photo limit and the submit path count on that layout.
 */
package com.valrevo.appset

import account.LoginSession
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint
import com.blankj.utilcode.util.SPUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.appset.http.FeedbackStyleEnty
import com.valrevo.databinding.ActivityFeedbackBinding
import com.valrevo.widget.HintDialog
import app.ext.setOnSingleClickListener as clickWithTrigger
import app.ext.hideKeyboard
import app.ext.loadImage
import app.ext.showToast
import helpers.PhotoHelper
import helpers.SpKeys
import listener.OnItemClickListener
import tools.ImageFileUtils
import tools.MaxLengthFilter

@AndroidEntryPoint
@Route(path = "/appset/feedbackActivity")
class FeedbackActivity : Hilt_FeedbackActivity<FeedbackViewModel, ActivityFeedbackBinding>() {

    /**
     * The limit check compares the container's child count, which includes the add cell, so 2
     * photos plus the cell gives 3 (allowed) and 3 photos plus the cell gives 4 (refused).
     */
    private var maxPhotoCount = 3

    /**
     * Shared by the observer and the drop-down opener; both reload it from the same list.
     */
    private val adapter: MultiTypeAdapter = MultiTypeAdapter()

    /**
     * Replaced whenever new types arrive; the first entry with isSelect set supplies the id that
     * is submitted.
     */
    private var styleList: ArrayList<FeedbackStyleEnty> = ArrayList()

    @SuppressLint("WrongConstant")
    override fun initData(savedInstanceState: Bundle?) {
        // A stored area code containing "86" fills the phone field; any other value fills the
        // email field. Both branches throw if loginResult is null.
        if (SPUtils.getInstance().getString(SpKeys.APP_AREA_CODE).contains("86")) {
            viewBinding.phoneNumberActivityFeedback.setText(LoginSession.loginResult!!.username)
        } else {
            viewBinding.emailActivityFeedback.setText(LoginSession.loginResult!!.username)
        }
        // When the type field is still empty the first entry becomes the default, so the list must
        // not be empty then, since first() throws on an empty list.
        viewModel?.feedbackStyleEntyLiveData?.observe(this) {
            val str = viewBinding.problemTyleTxt.text
            if (str.isNullOrEmpty()) {
                val default = it?.first()
                default?.isSelect = true
                viewBinding.problemTyleTxt.setText(default?.typeName)
            } else {
                // A reloaded list keeps the user's current choice by matching on the shown type
                // name.
                it.forEach { style ->
                    style.isSelect = style.typeName == str
                }
            }
            styleList = it
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
    }

    override fun createViewBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.titleBar.setBackAction{
            onBackPressed()
        }
        viewBinding.hideKeyboardView.setOnClickListener{
            hideKeyboard(this)
        }
        viewBinding.scrollView.setOnScrollChangeListener{ _, _, _, _, _ ->
            hideKeyboard(this)
        }
        // Opening the list first re-syncs the flags from the field text, so the highlighted row
        // matches what is shown.
        viewBinding.problemTyleTxt.clickWithTrigger{
            //弹出投诉类型选择列表
            viewBinding.problemIcon.setImageResource(R.mipmap.sport_record_push_icon)
            viewBinding.suggestRecycler.visibility = View.VISIBLE
            viewBinding.suggestMask.visibility = View.VISIBLE
            val str = viewBinding.problemTyleTxt.text
            styleList.forEach { style->
                style.isSelect = style.typeName == str
            }
            adapter.items = styleList
            adapter.notifyDataSetChanged()
        }
        // The list and its mask start hidden and only appear through the type field's click.
        viewBinding.suggestRecycler.visibility = View.GONE
        viewBinding.suggestMask.visibility = View.GONE
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewBinding.suggestRecycler.layoutManager = manager
        val viewBinder = SuggestListViewBinder()
        viewBinder.setOnItemClickListener(object : OnItemClickListener<FeedbackStyleEnty> {
            override fun onItemClick(model: FeedbackStyleEnty) {
                // Picking an item closes the list and updates the text and flags without
                // refreshing the adapter; the next opening refreshes it.
                viewBinding.suggestRecycler.visibility = View.GONE
                viewBinding.suggestMask.visibility = View.GONE
                viewBinding.problemIcon.setImageResource(R.mipmap.feedback_right)
                viewBinding.problemTyleTxt.setText(model.typeName)
                styleList.forEach { style -> style.isSelect = style.typeName == model.typeName }
            }
        })
        adapter.register(FeedbackStyleEnty::class.java, viewBinder)
        viewBinding.suggestRecycler.adapter = adapter
        viewBinding.uploadLogActivityFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the typed length against the 300-character cap that the filter below
                // enforces.
                viewBinding.countText.text = "${s?.length}/300"
            }
        })
        viewBinding.uploadLogActivityFeedback.filters = arrayOf(MaxLengthFilter(300))
        // Tapping anywhere on the parent row toggles the checkbox.
        viewBinding.parent.clickWithTrigger {
            viewBinding.checkBox.isChecked = !viewBinding.checkBox.isChecked
        }
        viewBinding.feedbackPlusActivityFeedbackChild.clickWithTrigger{
            viewModel!!.pickImage(this)
        }
        viewBinding.submitActicityFeedback.clickWithTrigger { //提交数据请求
            // No selected entry, or an id of 0 or less, yields a style at or below 0, and the
            // submit stops with a toast.
            val style = styleList.find { return@find it.isSelect }?.id ?: 0
            if (style <= 0) {
                showToast(this, "error problem type")
                return@clickWithTrigger
            }
            val imgList = ArrayList<String>()
            // The loop stops one short to skip the trailing add cell: 2 photos give childCount 3
            // and read indices 0 and 1. The tag of each photo view holds its compressed path.
            for (i in 0 until viewBinding.feedbackPlusActivityFeedbackChildParent.childCount - 1) {
                imgList.add(viewBinding.feedbackPlusActivityFeedbackChildParent[i].tag as String)//+相框,不需要
            }
            viewModel!!.submitClick(this, viewBinding, style, imgList)
        }
        viewBinding.phoneNumberActivityFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The clear icon shows only while the field has text.
            override fun afterTextChanged(s: Editable?) {
                val str = viewBinding.phoneNumberActivityFeedback.text.toString()
                if (str.isNotEmpty()) {
                    viewBinding.phoneClearImg.visibility = View.VISIBLE
                } else {
                    viewBinding.phoneClearImg.visibility = View.GONE
                }
            }
        })
        viewBinding.emailActivityFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val str = viewBinding.emailActivityFeedback.text.toString()
                if (str.isNotEmpty()) {
                    viewBinding.emailClearImg.visibility = View.VISIBLE
                } else {
                    viewBinding.emailClearImg.visibility = View.GONE
                }
            }
        })
        viewBinding.phoneClearImg.clickWithTrigger {
            viewBinding.phoneNumberActivityFeedback.setText(null)
        }
        viewBinding.emailClearImg.clickWithTrigger {
            viewBinding.emailActivityFeedback.setText(null)
        }
        // The watchers fire only on later edits, so the icons are set once here for whatever text
        // the fields already hold.
        if (viewBinding.phoneNumberActivityFeedback.text.toString().isNotEmpty()) {
            viewBinding.phoneClearImg.visibility = View.VISIBLE
        } else {
            viewBinding.phoneClearImg.visibility = View.GONE
        }
        if (viewBinding.emailActivityFeedback.text.toString().isNotEmpty()) {
            viewBinding.emailClearImg.visibility = View.VISIBLE
        } else {
            viewBinding.emailClearImg.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks the view model for problem types; the list is drawn by the
        // feedbackStyleEntyLiveData observer set up in initData.
        viewModel!!.getProblemType(this)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked; a cancelled pick ends at the null checks on data and its uri.
        if (requestCode == 1) {
            // 添加图片
            if (viewBinding.feedbackPlusActivityFeedbackChildParent.childCount > maxPhotoCount) {
                val tip = getString(R.string.feedback_activity_dialog_max_counts)
                showToast(
                    this,
                    String.format(tip, maxPhotoCount)
                )
                return
            }
            val uri = data?.data
            if (data != null && uri != null) {
                // The resolved path is only used as a gate; a null path or a failed bitmap decode
                // drops the pick silently.
                val imgPath = ImageFileUtils.getRealPath(this, uri)
                if (imgPath==null) return
                val bitmap = ImageFileUtils.getBitmap(uri,this)?:return
                // The compressed file's path becomes the new view's tag, which the submit loop
                // reads back.
                viewModel?.compressImage(bitmap) { path->
                    val imageView = ImageView(this@FeedbackActivity)
                    // Copying the add cell's layout params makes each thumbnail the same size as
                    // that cell.
                    imageView.layoutParams = viewBinding.feedbackPlusActivityFeedbackChild.layoutParams
                    imageView.tag = path
                    //绑定长按事件
                    imageView.setOnLongClickListener { v: View? ->
                        //执行删除逻辑
                        PhotoHelper.confirmDelete(this)
                        viewBinding.feedbackPlusActivityFeedbackChildParent.removeView(v)
                        true
                    }
                    // A 20x1 drawable shown between children spaces the thumbnails; it is set
                    // again on every add with the same values.
                    val divider = GradientDrawable()
                    divider.setSize(20, 1)
                    viewBinding.feedbackPlusActivityFeedbackChildParent.dividerDrawable = divider
                    viewBinding.feedbackPlusActivityFeedbackChildParent.showDividers =
                        LinearLayout.SHOW_DIVIDER_MIDDLE
                    // Inserting at index 0 keeps the add cell last and puts the newest photo
                    // first.
                    viewBinding.feedbackPlusActivityFeedbackChildParent.addView(
                        imageView,
                        0
                    )
                    loadImage(imageView,path)
                }

            }
        }
        // Paths that return early above skip this call.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back, including the title bar's back action, only asks for confirmation, and the screen
     * closes only on the positive button.
     */
    override fun onBackPressed() {
        val message = getString(R.string.feedback_activity_message_dialog)
        HintDialog.newInstance()
            .setTitle(message)
            .setOnPositiveClickListener {
                this@FeedbackActivity.finish()
            }
            .setOnNegativeClickListener { }.show(supportFragmentManager)
    }
}
