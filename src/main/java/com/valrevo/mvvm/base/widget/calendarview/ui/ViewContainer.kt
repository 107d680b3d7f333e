package com.valrevo.mvvm.base.widget.calendarview.ui

import android.view.View

/** Holds the views of one day cell, made once per cell by a DayBinder. */
open class ViewContainer(val view: View)
