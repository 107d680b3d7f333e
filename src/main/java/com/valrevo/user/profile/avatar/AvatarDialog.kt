/*
 * Shows a bottom-anchored dialog where the user picks a new avatar, either from a horizontal list
 * of built-in avatars or from a gallery image. A gallery image goes through a chain of steps: the
 * pick launcher passes the URI to startCrop, the crop launcher passes the result to
 * applyCroppedImage, and that method rounds the bitmap and saves it. Both paths only record the
 * choice in avatarPath and update the preview. The user model is changed only when the close
 * button is pressed.
 */
package com.valrevo.user.profile.avatar

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.avatar.AvatarItem
import app.avatar.AvatarManager
import com.blankj.utilcode.util.ImageUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import com.valrevo.user.UserModel
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener
import app.log.AppLog
import app.user.session.UserSession
import java.io.File
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class AvatarDialog : Hilt_AvatarDialog(R.layout.dialog_avatar) {

    @Inject
    lateinit var userModel: UserModel

    private lateinit var viewHolder: ViewHolder

    /**
     * The adapter shares this list; the view binder for AvatarItem is registered later, in
     * setupRecyclerView.
     */
    private val avatarItems = AvatarManager.builtInAvatars
    private val adapter = MultiTypeAdapter(avatarItems)

    /**
     * This is the pending selection: the path returned by saveAvatar for a cropped image, or the
     * key of a built-in avatar. While it is null, closing the dialog leaves the avatar unchanged.
     */
    private var avatarPath: String? = null
    /**
     * startCrop records the file UCrop writes into, and applyCroppedImage reads the bitmap back
     * from this same file.
     */
    private var cropOutputFile: File? = null
    private lateinit var pickContactLauncher: ActivityResultLauncher<Intent>
    private lateinit var cropImageLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            attributes = attributes.apply { gravity = Gravity.BOTTOM }
        }
        // Back presses and outside touches are both blocked, so in this code the dialog only
        // closes through iv_close, which is where the selection is committed.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both launchers must be assigned before initViews, because the click listeners it
        // installs call them.
        pickContactLauncher = createPickLauncher()
        cropImageLauncher = createCropLauncher()
        viewHolder = ViewHolder.create(view)
        initViews()
    }

    private fun initViews() {
        viewHolder.getView<View>(R.id.tv_album).setOnSingleClickListener {
            pickContactLauncher.launch(Intent(Intent.ACTION_PICK).apply { type = "image/*" })
        }
        viewHolder.getView<View>(R.id.iv_close).setOnSingleClickListener {
            // The pending choice is handed to the user model only here, right before dismissing.
            avatarPath?.let { userModel.setAvatar(it) }
            dismiss()
        }
        val ivAvatar = viewHolder.getView<ImageView>(R.id.iv_avatar)
        val loginData = UserSession.getLoginResult()
        // The preview starts with the avatar and gender from the current login session, either of
        // which may be null.
        AvatarManager.loadAvatar(ivAvatar, loginData?.avatar, loginData?.gender)
        setupRecyclerView()
    }

    private fun createPickLauncher(): ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data?.data?.let { startCrop(it) } == null) {
                AppLog.debug("未选择文件")
            }
        }

    private fun createCropLauncher(): ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                applyCroppedImage(result.data!!)
            }
        }

    private fun setupRecyclerView() {
        viewHolder.getView<RecyclerView>(R.id.rv_list).run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = this@AvatarDialog.adapter.apply {
                register(AvatarItem::class.java, AvatarImageViewBinder().apply {
                    setOnItemClickListener { item ->
                        if (item.isEmpty) {
                            pickContactLauncher.launch(
                                Intent(Intent.ACTION_PICK).apply { type = "image/*" })
                        } else {
                            applyPreset(item)
                        }
                    }
                })
            }
        }
    }

    private fun startCrop(uri: Uri) {
        // 创建输出文件夹和文件（用于存储裁剪后的图片）
        val outputDir = File(requireContext().cacheDir, "avatar").apply {
            if (!exists()) mkdir()
        }
        // The millisecond timestamp gives each crop its own file name, so a later crop does not
        // write over an earlier one.
        val outputFile = File(outputDir, "${Date().time}.png")
        cropOutputFile = outputFile
        val uCrop: UCrop = UCrop.of(uri, Uri.fromFile(outputFile))
            .withOptions(UCrop.Options().apply {
                setToolbarTitle("")
                setCircleDimmedLayer(true)
                setToolbarColor(Color.BLACK)
                setStatusBarColor(Color.BLACK)
                setToolbarWidgetColor(Color.WHITE)
                setShowCropFrame(false)
                setShowCropGrid(false)
                setHideBottomControls(true)
            })
            .withAspectRatio(300f, 300f)
            .withMaxResultSize(300, 300)
        cropImageLauncher.launch(uCrop.getIntent(requireContext()))
    }

    private fun applyCroppedImage(data: Intent) {
        UCrop.getOutput(data)?.let {
            // The returned URI serves only as a non-null check; the bitmap is read from
            // cropOutputFile itself.
            val output = ImageUtils.getBitmap(cropOutputFile)
            output?.run {
                // For a full 300×300 result, a radius of 150 is half the side, so the corners
                // round into a full circle.
                val corner = ImageUtils.toRoundCorner(this, 150f)
                viewHolder.getView<ImageView>(R.id.iv_avatar).setImageBitmap(corner)
                avatarPath = AvatarManager.saveAvatar(requireContext(), corner)
            }
        }
    }

    private fun applyPreset(item: AvatarItem) {
        viewHolder.getView<ImageView>(R.id.iv_avatar).setImageResource(item.resId)
        // A built-in choice stores the key from AvatarManager rather than a file path, and the
        // preview uses the item's resource directly.
        avatarPath = AvatarManager.getBuiltInAvatarKey(item)
    }
}
