package com.valrevo.mvvm.base.widget.segmented

/** One segment of a SegmentedControlView, shown by its name. */
class SegmentedControlItem(val name: String)
