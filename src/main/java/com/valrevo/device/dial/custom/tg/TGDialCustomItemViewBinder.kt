/*
 * Shows one custom dial wallpaper as a row with its name and a cover preview sized to the watch
 * screen. On every bind the holder reads width, height and diameter from DeviceSettings and sets
 * them as the DialView targets. It then loads the current user's cached dial file if one exists
 * and otherwise falls back to the model's remote cover image. Row clicks go to the listener passed
 * to the binder's constructor.
 */
package com.valrevo.device.dial.custom.tg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.callback2.Callback
import com.skg.watchV9.R
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.widget.DialView
import app.device.DeviceSettings
import app.device.dial.CustomDialFiles
import app.ext.loadImage
import app.ext.loadImageWithOptions
import app.user.session.UserSession

class TGDialCustomItemViewBinder(private val listener: Callback<GetTGDialWallpaperData>) :
    BaseItemViewBinder<GetTGDialWallpaperData, TGDialCustomItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(
            inflater.inflate(R.layout.fragment_device_dial_list_item, parent, false),
            listener
        )
    }

    inner class ViewHolder(
        itemView: View,
        listener: Callback<GetTGDialWallpaperData>
    ) : BaseViewHolder<GetTGDialWallpaperData>(itemView, listener) {

        val coverView: DialView = itemView.findViewById(R.id.iv_cover)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)

        override fun bindData(model: GetTGDialWallpaperData) {
            nameView.text = model.watchName

            // The settings are read again on each bind, so a row bound after the device changes
            // uses the new screen size.
            val deviceSettings = DeviceSettings.getInstance()
            val width = deviceSettings.width
            val height = deviceSettings.height
            val diameter = deviceSettings.diameter
            coverView.apply {
                targetW = width
                targetH = height
                targetR = diameter.toFloat()
            }

            val context = nameView.context
            val userId = UserSession.getUserId()
            val cacheFile = CustomDialFiles.dialCacheDir(context, userId, model)
            // A null or missing cache file drops to the remote cover, and both paths use the same
            // size, diameter and placeholder.
            if (cacheFile != null && cacheFile.exists()) {
                val path = cacheFile.absolutePath
                coverView.loadImageWithOptions(
                    path,
                    width,
                    height,
                    diameter,
                    placeholder = R.drawable.default_device_img
                )
            } else {
                // When coverImg is null, no load call is made for this row.
                model.coverImg?.let {
                    coverView.loadImage(
                        it,
                        width,
                        height,
                        diameter,
                        placeholder = R.drawable.default_device_img
                    )
                }
            }
        }
    }
}
