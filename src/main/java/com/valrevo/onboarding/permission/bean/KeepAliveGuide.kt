package com.valrevo.onboarding.permission.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * 保活指引
 */
class KeepAliveGuide(@DrawableRes val iconRes: Int, @StringRes val descRes: Int)
