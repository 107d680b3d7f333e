/*
 * Runs a feedback screen where the user picks a problem type, writes a description of up to 300
 * characters, attaches up to three images and leaves a phone number or an email before submitting.
 * The two horizontal lists are fed by LiveData from FeedbackViewModel: styles fills the type list
 * and imagePaths fills the image strip, and each change rebuilds the backing list in place. Text
 * watchers keep the submit button enabled only while a description and at least one contact are
 * present. submitFeedback re-checks these fields and calls viewModel.submit, whose callback shows
 * a success message and closes the screen.
 */
package com.valrevo.appset.feedback

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityFeedbackBinding
import com.valrevo.frame.dialog.HintDialog
import dagger.hilt.android.AndroidEntryPoint
import app.action.ActionType
import app.callback2.Callback
import app.chart.showSuccessRes
import app.date.PrefKeys
import com.blankj.utilcode.util.KeyboardUtils
import app.ext.isEmail
import app.ext.setOnSingleClickListener
import app.ext.showToast
import app.gps.BitmapLoader
import app.gps.ChineseLengthFilter
import app.gps.shake
import app.log.AppLog
import app.user.session.UserSession

@Route(path = "/appset/feedbackActivity")
@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity<FeedbackViewModel, ActivityFeedbackBinding>() {
    /**
     * The adapter below holds this same list object, so it must only be changed in place
     * (clear/addAll); assigning a new list would leave the adapter showing stale data.
     */
    private var styleList = ArrayList<FeedbackStyleEnty>()
    private val styleAdapter = MultiTypeAdapter(styleList)
    /**
     * Holds one entry per attached image path plus, when there is room, one extra entry appended
     * by onImageListChanged.
     */
    private val imageList = ArrayList<ActionType>()
    private val imageAdapter = MultiTypeAdapter(imageList)
    /**
     * Set in initPreLayout, because registerForActivityResult must be called before the activity
     * reaches STARTED.
     */
    private lateinit var pickContactLauncher: ActivityResultLauncher<Intent>

    override fun getBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun initPreLayout() {
        super.initPreLayout()
        pickContactLauncher = createImageLauncher()
    }

    override fun initView() {
        viewBinding.backActivityFeedback.setBackAction { onBackClick(it) }
        viewBinding.constraintFeedback.setOnClickListener { onRootClick(it) }
        viewBinding.scrollActivityFeedback.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(
                v,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        }

        //样式列表
        viewBinding.problemTypeGridview.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Each item gets this spacing on its right and the first item also on its left, so every
        // gap and both ends are one dp_16 wide.
        val itemSpace = resources.getDimensionPixelOffset(R.dimen.dp_16)
        viewBinding.problemTypeGridview.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val itemPosition = parent.getChildLayoutPosition(view)
                if (itemPosition == 0) {
                    outRect.left = itemSpace
                }
                outRect.right = itemSpace
            }
        })
        val binder = SuggestListViewBinder()
        // Single selection: clears every flag, marks the tapped entry, then redraws the whole
        // list.
        binder.onItemClickListener = (object : Callback<FeedbackStyleEnty> {
            override fun accept(model: FeedbackStyleEnty) {
                for (feedbackStyleEnty in styleList) {
                    feedbackStyleEnty.isSelect = false
                }
                model.isSelect = true
                styleAdapter.notifyDataSetChanged()
            }
        })
        styleAdapter.register(FeedbackStyleEnty::class.java, binder)
        viewBinding.problemTypeGridview.adapter = styleAdapter

        //日志
        viewBinding.uploadLogActivityFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The counter shows the raw length, for example "12/300"; s is never null here in
            // practice, but a null would print "null/300".
            override fun afterTextChanged(s: Editable?) {
                val size: Int? = s?.length
                viewBinding.fontCountsActivityFeedback.text = "$size/300"
                updateSubmitButton()
            }
        })
        // Caps input at 300 as counted by ChineseLengthFilter, matching the "/300" counter above.
        viewBinding.uploadLogActivityFeedback.filters = arrayOf(ChineseLengthFilter(300))
        setupImageListView()
        // Tapping the surrounding row toggles the checkbox, which in turn fires its listener
        // below, so the view model is updated either way.
        viewBinding.llUploadLog.setOnSingleClickListener {
            viewBinding.cbUploadLog.isChecked = !viewBinding.cbUploadLog.isChecked
        }
        viewBinding.cbUploadLog.setOnCheckedChangeListener { buttonView, isChecked ->
            onLogCheckedChanged(
                buttonView,
                isChecked
            )
        }

        //邮箱 and 电话
        viewBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
        viewBinding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
        // Sets the initial state, since the watchers only react to later edits.
        updateSubmitButton()

        viewBinding.submit.setOnSingleClickListener { submitFeedback() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Prefills the username into the phone field when the stored area code contains "86",
        // otherwise into the email field; requires a login result, as the !! throws without one.
        val areaCode =
            SPUtils.getInstance().getString(PrefKeys.getCurrentAreaCode())
        if (areaCode.contains("86")) {
            viewBinding.etPhoneNumber.setText(UserSession.getLoginResult()!!.username)
        } else {
            viewBinding.etEmail.setText(UserSession.getLoginResult()!!.username)
        }
        viewModel?.styles?.observe(this) { list: ArrayList<FeedbackStyleEnty> ->
            onStyleListChanged(list)
        }
        viewModel?.imagePaths?.observe(this) { list: List<String> ->
            onImageListChanged(
                list
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Problem types arrive asynchronously through the styles LiveData observed in initData.
        viewModel!!.loadProblemTypes()
    }

    /**
     * Any scroll of the form hides the keyboard.
     */
    private fun onScrollChanged(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        KeyboardUtils.hideSoftInput(this)
    }

    private fun onLogCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        viewModel?.setLogUploadEnabled(isChecked)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onRootClick(view: View) {
        KeyboardUtils.hideSoftInput(this)
    }

    private fun onStyleListChanged(list: ArrayList<FeedbackStyleEnty>) {
        // Keeps the old selection state: the first entry of the incoming list is marked only when
        // nothing in the current list was selected, for example on the first load.
        val selectedEnty = styleList.firstOrNull { style: FeedbackStyleEnty -> style.isSelect }
        if (selectedEnty != null) {
            for (feedbackStyleEnty in list) {
                if (feedbackStyleEnty.id == selectedEnty.id) {
                    break
                }
            }
        }

        if (selectedEnty == null) {
            list.firstOrNull()?.isSelect = true
        }
        styleList.clear()
        styleList.addAll(list)
        styleAdapter.notifyDataSetChanged()
    }

    private fun onImagePicked(result: ActivityResult) {
        // A cancelled or empty pick returns without changing anything.
        val imageUri = result.data?.data ?: run {
            AppLog.debug("\u672a\u9009\u62e9\u6587\u4ef6")
            return
        }
        loadImage(imageUri)
    }

    private fun loadImage(imageUri: Uri) {
        // A bitmap that fails to load is ignored; otherwise the view model adds it and republishes
        // imagePaths.
        val bitmap = BitmapLoader.loadBitmap(imageUri, this) ?: return
        viewModel?.selectImage(bitmap)
    }

    private fun createImageLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onImagePicked(
                result
            )
        }
    }

    /**
     * Rebuilds the strip from the paths: with 2 paths the list becomes 2 images plus the extra
     * entry (3 items); with 3 paths no extra entry is added, which limits attachments to three.
     */
    private fun onImageListChanged(list: List<String>) {
        imageList.clear()
        imageList.addAll(list.map { ActionType(it) })
        if (imageList.size < 3) {
            imageList.add(ActionType.getInstance())
        }
        imageAdapter.notifyDataSetChanged()
    }

    private fun setupImageListView() {
        viewBinding.images.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val itemSpace = resources.getDimensionPixelOffset(R.dimen.dp_16)
        viewBinding.images.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val itemPosition = parent.getChildLayoutPosition(view)
                if (itemPosition == 0) {
                    outRect.left = itemSpace
                }
                outRect.right = itemSpace
            }
        })
        val binder = FeedbackImageViewBinder()
        binder.onItemClickListener = (object : Callback<ActionType> {
            override fun accept(model: ActionType) {
                // Only entries whose isAdd() is true open the system image picker; taps on other
                // entries do nothing.
                if (model.isAdd()) {
                    pickContactLauncher.launch(Intent(Intent.ACTION_PICK).apply { type = "image/*" })
                }
            }
        })
        binder.onItemDeleteListener = (object : Callback<ActionType> {
            override fun accept(model: ActionType) {
                // Removal goes through the view model, and the strip updates when imagePaths is
                // published again.
                viewModel?.removeImage(model.url)
            }
        })
        imageAdapter.register(ActionType::class.java, binder)
        viewBinding.images.adapter = imageAdapter
    }

    private fun updateSubmitButton() {
        // Checks untrimmed text, so whitespace-only input enables the button; submitFeedback trims
        // and rejects it afterwards.
        val hasDesc = viewBinding.uploadLogActivityFeedback.text.toString().isNotEmpty()
        val hasEmail = viewBinding.etEmail.text.toString().isNotEmpty()
        val hasPhone = viewBinding.etPhoneNumber.text.toString().isNotEmpty()
        // Example: description "abc", empty email, phone "123" gives true; an empty description
        // gives false whatever the contacts are.
        viewBinding.submit.isEnabled = hasDesc && (hasEmail || hasPhone)
    }

    private fun submitFeedback() {
        val selectedStyle = styleList.firstOrNull { it.isSelect }
        // A missing selection maps to 0, so a non-positive id means no usable type list yet; it
        // reloads the types and returns without a toast.
        val styleId = selectedStyle?.id ?: 0
        if (styleId <= 0) {
            viewModel?.loadProblemTypes()
            return
        }
        val sug = viewBinding.uploadLogActivityFeedback.text.toString().trim()
        if (TextUtils.isEmpty(sug)) {
            showToast(this, R.string.feedback_activity_sugeest_null)
            viewBinding.uploadLogActivityFeedback.shake()
            return
        }
        val phone = viewBinding.etPhoneNumber.text.toString().trim()
        val email = viewBinding.etEmail.text.toString().trim()
        // The toast is shown once, and only the empty fields shake; in this branch both are empty,
        // so both shake.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
            showToast(this, R.string.feedback_activity_phone_num_null)
            if (phone.isEmpty()) {
                viewBinding.etPhoneNumber.shake()
            }
            if (email.isEmpty()) {
                viewBinding.etEmail.shake()
            }
            return
        }
        // Email format is checked only when an email is given; the phone number is not
        // format-checked.
        if (email.isNotEmpty() && !email.isEmail) {
            showToast(this, R.string.login_regist_format_email_error)
            return
        }
        // The callback runs only on success, shows the success message and closes the screen.
        viewModel?.submit(styleId, sug, phone, email) {
            this@FeedbackActivity.showSuccessRes(R.string.submit_success)
            finish()
        }
    }

    /**
     * The toolbar back action also goes through here, so both paths ask for confirmation before
     * dropping a non-blank description.
     */
    override fun onBackPressed() {
        // 判断有没有反馈内容
        val sug = viewBinding.uploadLogActivityFeedback.text.toString().trim()
        if (sug.isEmpty()) {
            super.onBackPressed()
        } else {
            val string = getString(R.string.feedback_activity_message_dialog)
            // Confirming finishes the screen; cancelling leaves it open with the text kept.
            HintDialog.newInstance().setDialogTitle(string).setDoneCallback { finish() }
                .setCancelCallback { }.show(supportFragmentManager)
        }
    }
}
