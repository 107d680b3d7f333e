/*
 * Implements OnPageChangeListener with all three callbacks doing nothing, ignoring every scroll
 * and selection event.
 */
package com.valrevo.device

import app.pager.listener.OnPageChangeListener

class EmptyPageChangeListener : OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
        Unit

    override fun onPageSelected(position: Int) = Unit
}
