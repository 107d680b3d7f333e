/*
 * Resolves a stored avatar string to an image for an ImageView. Strings that start with the
 * built-in prefix carry a position in builtInAvatars and show that drawable. Any other string is
 * taken as a file name in the "avatar" folder under the external files directory. saveAvatar
 * writes a bitmap there as a PNG and returns the name to store, and getBuiltInAvatarKey builds the
 * key for a built-in item. When loadAvatar can resolve neither kind, it falls back to a gender
 * icon.
 */
package app.avatar

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.ext.loadImageWithPlaceholder
import com.blankj.utilcode.util.ImageUtils
import com.skg.watchV9.R
import java.io.File
import java.util.Date

/**
 * 用户头像管理
 *
 *
 * 内置头像：直接使用 drawable 资源
 * 本地头像：以 png 存储到应用外部文件目录的 avatar 目录下
 */
object AvatarManager {
    private const val BUILT_IN_AVATAR_PREFIX = "build_in_avatar_"

    /**
     * List order defines the index stored in keys, so reordering or inserting entries changes
     * which drawable existing keys show.
     */
    val builtInAvatars: ArrayList<AvatarItem> by lazy {
        val avatars: ArrayList<AvatarItem> = ArrayList()
        avatars.add(AvatarItem(R.drawable.buildin_avatar_1))
        avatars.add(AvatarItem(R.drawable.buildin_avatar_2))
        avatars.add(AvatarItem(R.drawable.buildin_avatar_3))
        avatars.add(AvatarItem(R.drawable.buildin_avatar_4))
        avatars.add(AvatarItem(R.drawable.buildin_avatar_5))
        avatars.add(AvatarItem(R.drawable.buildin_avatar_6))
        avatars
    }

    /**
     * Creates the folder on first use with mkdir, which creates only the last level; the returned
     * file itself may not exist yet.
     */
    fun getAvatarFile(context: Context, fileName: String): File {
        var file = context.getExternalFilesDir(null)
        file = File(file, "avatar")
        if (!file.exists()) {
            file.mkdir()
        }
        return File(file, fileName)
    }

    /**
     * Returns null for an index outside 0..5, for example -1 or 6.
     */
    fun getBuiltInAvatarResId(index: Int): Int? {
        return builtInAvatars.getOrNull(index)?.resId
    }

    fun loadAvatar(ivAvatar: ImageView, avatar: String?, gender: String?) {
        var avatar = avatar
        var flag = false
        if (!avatar.isNullOrEmpty()) {
            if (avatar.startsWith(BUILT_IN_AVATAR_PREFIX)) {
                // For example, "build_in_avatar_2" leaves "2", which selects the third drawable.
                avatar = avatar.substring(BUILT_IN_AVATAR_PREFIX.length)
                getBuiltInAvatarResId(avatar.toInt())?.let {
                    ivAvatar.setImageResource(it)
                    flag = true
                }
            } else {
                val file = getAvatarFile(ivAvatar.context, avatar)
                if (file.exists()) {
                    ivAvatar.loadImageWithPlaceholder(file.absolutePath)
                    flag = true
                }
            }
        }

        // If gender is neither "M" nor "F", the ImageView keeps whatever image it already had.
        if (!flag) {
            if (gender == "M") {
                ivAvatar.setImageResource(R.drawable.svg_man_select)
            } else if (gender == "F") {
                ivAvatar.setImageResource(R.drawable.svg_woman_select)
            }
        }
    }

    /**
     * 获取内置头像存储 key
     */
    fun getBuiltInAvatarKey(model: AvatarItem): String {
        // AvatarItem has no equals override, so indexOf matches only the same instances held in
        // builtInAvatars; any other item gives -1 and a key that later resolves to no drawable.
        val index = builtInAvatars.indexOf(model)
        return BUILT_IN_AVATAR_PREFIX + index
    }

    fun saveAvatar(context: Context, bitmap: Bitmap): String {
        // The name is the current time in milliseconds, so two saves in the same millisecond
        // target the same file.
        val fileName = (Date().time.toString()) + ".png"
        val file = getAvatarFile(context, fileName)
        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)
        return fileName
    }
}
