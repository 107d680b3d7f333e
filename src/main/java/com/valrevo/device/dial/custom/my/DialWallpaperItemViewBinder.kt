/*
 * Binds one row of a dial wallpaper list, showing the item's watch name and a cover sized to the
 * device's width, height and diameter from DeviceSettings. The cover comes from the current user's
 * cached dial file when that file exists, otherwise from the item's coverImg, with
 * default_device_img as the fallback drawable. onCreateViewHolder inflates each row and hands the
 * binder's listener to its holder.
 */
package com.valrevo.device.dial.custom.my

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.callback2.Callback
import app.device.DeviceSettings
import app.ext.loadImage
import app.ext.loadImageWithOptions
import app.user.session.UserSession
import com.skg.watchV9.R
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.widget.DialView
import dial.lct.files.LctDialFiles

class DialWallpaperItemViewBinder(val listener: Callback<GetLctDialWallpaperData>) :
    BaseItemViewBinder<GetLctDialWallpaperData, DialWallpaperItemViewBinder.ViewHolder>() {
    inner class ViewHolder(
        itemView: View,
        listener: Callback<GetLctDialWallpaperData>
    ) : BaseItemViewBinder.BaseViewHolder<GetLctDialWallpaperData>(itemView, listener) {
        val cover: DialView = itemView.findViewById(R.id.iv_cover)
        val name: TextView = itemView.findViewById(R.id.tv_name)
        override fun bindData(item: GetLctDialWallpaperData) {
            name.text = item.watchName
            val w =
                DeviceSettings.getInstance().width
            val h =
                DeviceSettings.getInstance().height
            val r =
                DeviceSettings.getInstance().diameter
            val file = LctDialFiles.lctDialCacheDir(
                name.context,
                UserSession.getUserId(),
                item
            )
            // A cached file takes priority over the remote cover, and the targetW, targetH and
            // targetR values are set only on this path, before the load.
            if (file != null && file.exists()) {
                cover.targetW = w
                cover.targetH = h
                cover.targetR = (r).toFloat()
                cover.loadImageWithOptions(
                    file.absolutePath,
                    w,
                    h,
                    r,
                    R.drawable.default_device_img
                )
            } else {
                // Without a cached file, only a non-null coverImg is loaded; when it is null, no
                // load call is made.
                item.coverImg?.let { cover.loadImage(it, w, h, r, R.drawable.default_device_img) }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false, so the parent only supplies layout params and the caller adds the
        // view.
        val rootView = inflater.inflate(R.layout.fragment_device_dial_list_item, parent, false)
        return ViewHolder(rootView, listener)
    }
}
