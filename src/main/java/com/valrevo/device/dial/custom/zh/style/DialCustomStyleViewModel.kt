/*
 * Builds the list of color variants for a custom dial and keeps the chosen color. initItems loads
 * the images off the main thread, tints the text image once per color, checks one item and posts
 * the list to items. withDial returns the dial with color applied.
 */
package com.valrevo.device.dial.custom.zh.style

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import app.image.BitmapTintHelper
import com.blankj.utilcode.util.ImageUtils
import com.valrevo.device.dial.custom.zh.bean.DialCustomStyleItem
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 自定义表盘样式设置页面的ViewModel。
 *
 * 本类负责管理自定义表盘样式的设置，包括初始化表盘样式列表、
 * 处理颜色选择以及管理自定义表盘样式数据。
 */
class DialCustomStyleViewModel @Inject constructor(
    app: Application, model: DialCustomStyleModel
) : BaseViewModel<DialCustomStyleModel>(app, model) {
    // 存储当前使用的表盘壁纸数据
    lateinit var dial: GetDialWallpaperData

    // 包含所有自定义表盘样式项的LiveData
    val items = MutableLiveData<ArrayList<DialCustomStyleItem>>()

    // 当前选中的颜色值（十六进制格式）
    var color = "#FFFFFF"

    /**
     * 获取当前选中的表盘数据并更新颜色信息。
     *
     * @param callback 回调函数，传入更新后的表盘数据
     */
    fun withDial(callback: (t: GetDialWallpaperData) -> Unit) {
        // dial is lateinit, so it must be assigned before this call or the access throws.
        dial.color = color
        callback(dial)
    }

    /**
     * 初始化表盘样式项列表。
     *
     * @param bgPath 背景图片路径
     * @param textImgPath 文字图片路径
     * @param useColor 当前使用的颜色值
     * @param colorList 可用的颜色列表，用逗号分隔
     */
    fun initItems(bgPath: String, textImgPath: String, useColor: String?, colorList: String?) {
        launch {
            val itemsTemp = ArrayList<DialCustomStyleItem>()

            // 在IO线程中处理图片加载和颜色变换
            withContext(Dispatchers.IO) {
                // Both bitmaps are loaded once and shared by all items, and only the text image is
                // tinted per color.
                val bg = ImageUtils.getBitmap(bgPath)
                val text = ImageUtils.getBitmap(textImgPath)

                // 处理颜色列表，创建相应的样式项
                colorList?.split(",")?.forEach {
                    // Each entry must parse or parseColor throws. This local color shadows the
                    // property, which stays unchanged.
                    val color = Color.parseColor(it)
                    val colorTextBg = BitmapTintHelper.tint(text, color)!!
                    val item = DialCustomStyleItem(bg, colorTextBg, it, false)
                    
                    // 设置当前使用的颜色为选中状态
                    if (useColor == it) {
                        item.checked = true
                    }
                    itemsTemp.add(item)
                }
            }

            // 确保至少有一个项目被选中
            if (itemsTemp.size > 0) {
                // With colorList "#FF0000,#00FF00" and useColor null, the first item is checked. A
                // null colorList posts an empty list.
                if (itemsTemp.none { it.checked }) {
                    itemsTemp[0].checked = true
                }
            }

            // 更新列表数据
            items.postValue(itemsTemp)
        }
    }
}
