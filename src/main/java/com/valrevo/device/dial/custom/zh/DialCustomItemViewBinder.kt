/*
 * Binds wallpaper dial entries to list rows showing a name and a cover. The click callback comes
 * from the constructor and is handed to each holder, rather than the inherited
 * onItemClickListener. The cover source is chosen on each bind. A local cover file for the current
 * user is preferred if it exists on disk. Otherwise the item's coverImg is loaded through
 * loadImage.
 */
package com.valrevo.device.dial.custom.zh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.callback2.Callback
import com.skg.watchV9.R
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.widget.DialView
import dial.cover.DialCoverFiles
import app.device.DeviceSettings
import app.ext.loadImage
import app.ext.loadImageWithOptions
import app.user.session.UserSession

/**
 * The listener is required here, so every holder gets a non-null callback.
 */
class DialCustomItemViewBinder(
    private val listener: Callback<GetDialWallpaperData>
) : BaseItemViewBinder<GetDialWallpaperData, DialCustomItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val rootView = inflater.inflate(R.layout.fragment_device_dial_list_item, parent, false)
        return ViewHolder(rootView, listener)
    }

    inner class ViewHolder(itemView: View, listener: Callback<GetDialWallpaperData>) : BaseViewHolder<GetDialWallpaperData>(itemView, listener) {
        private val coverView: DialView = itemView.findViewById(R.id.iv_cover)
        private val nameView: TextView = itemView.findViewById(R.id.tv_name)

        override fun bindData(model: GetDialWallpaperData) {
            nameView.text = model.watchName

            val w = DeviceSettings.getInstance().width
            val h = DeviceSettings.getInstance().height
            val r = DeviceSettings.getInstance().diameter
            coverView.targetW = w
            coverView.targetH = h
            coverView.targetR = (r).toFloat()

            val context = nameView.context
            // The cover file is looked up by context, the current user id and the item, and the
            // lookup may return null.
            val cover = DialCoverFiles.getCoverFile(context, UserSession.getUserId(), model)
            // A null result or a file not present on disk both fall through to the remote cover.
            if (cover != null && cover.exists()) {
                coverView.loadImageWithOptions(cover.absolutePath, w, h, r, R.drawable.default_device_img)
            } else {
                // When coverImg is also null, neither loader is called for this bind.
                model.coverImg?.apply {
                    coverView.loadImage(this@apply, w, h, r, R.drawable.default_device_img)
                }
            }
        }
    }
}
