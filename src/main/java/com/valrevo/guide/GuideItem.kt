package com.valrevo.guide

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One page of the intro banner: its picture, title and text. */
data class GuideItem(
    @DrawableRes val imgRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descRes: Int
)
