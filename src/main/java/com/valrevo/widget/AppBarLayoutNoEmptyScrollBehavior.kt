/*
 * Keeps an AppBarLayout from being dragged or collapsed when its paired scrolling view has too
 * little content to scroll. The drag callback and onStartNestedScroll run the same type-specific
 * height test on mScrollingView. Only a RecyclerView or NestedScrollView that passes this test
 * reaches the default AppBarLayout.Behavior handling. Any other view type is blocked.
 */
package com.valrevo.widget

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ScrollingView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ext.getScreenHeight
import com.google.android.material.appbar.AppBarLayout

/*内容不足以滚动时，禁止 AppBarLayout 的拖动和嵌套滚动。*/
class AppBarLayoutNoEmptyScrollBehavior(mAppBarLayout: AppBarLayout?, mScrollingView: ScrollingView) : AppBarLayout.Behavior() {
    /**
     * Public and mutable, so each check reads the current value; a null app bar counts as zero
     * height.
     */
    var mAppBarLayout: AppBarLayout? = mAppBarLayout
    var mScrollingView: ScrollingView = mScrollingView

    init {
        setDragCallback(object : DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                val scrollingView = this@AppBarLayoutNoEmptyScrollBehavior.mScrollingView
                if (scrollingView is RecyclerView) {
                    return isRecyclerViewScrollable(scrollingView as RecyclerView)
                } else if (scrollingView is NestedScrollView) {
                    return isNestedScrollViewScrollable(scrollingView as NestedScrollView)
                }
                // A scrolling view that is neither type never lets the app bar be dragged.
                return false
            }
        })
    }

    private fun isNestedScrollViewScrollable(mScrollingView: NestedScrollView): Boolean {
        var scrollViewHeight: Int = 0
        for (index in 0 until mScrollingView.childCount) {
            // Sums the laid-out heights of all children; before layout these read as 0, so the
            // test fails.
            scrollViewHeight += mScrollingView.getChildAt(index).height
        }
        val mHeaderHeight: Int = mAppBarLayout?.height
                ?: 0
        // Example: children totalling 1500 with a 300 header give 1800, which is not above a 1920
        // screen, so the result is false.
        val screenHeight: Int = mScrollingView.context.getScreenHeight()
        //判断appBarLayout的高度加ScrollView子View的高度之和是否大于手机屏幕高度即可
        return scrollViewHeight + mHeaderHeight > screenHeight
    }

    private fun isRecyclerViewScrollable(mScrollingView: RecyclerView): Boolean {
        val mScrollingHeight: Int = mScrollingView.height
        val mHeaderHeight: Int = mAppBarLayout?.height ?: 0
        // Example: list height 1000 and header 200 leave 800; a scroll range of 900 exceeds it, so
        // scrolling is allowed.
        val mContentHeight: Int = mScrollingHeight - mHeaderHeight
        // 这里判断 RecyclerView 的滚动高度是否大于列表内容区域的高度，这样就可以出现滚动效果了。
        return mScrollingView.computeVerticalScrollRange() > mContentHeight
    }

    /**
     *  滚动类型
     *   SCROLL_AXIS_NONE = 0
     *   SCROLL_AXIS_HORIZONTAL = 1
     *   SCROLL_AXIS_VERTICAL = 2
     */
    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
    ): Boolean {
        if (mScrollingView is RecyclerView) {
            if (isRecyclerViewScrollable(mScrollingView as RecyclerView)) {
                return super.onStartNestedScroll(
                    parent,
                    child,
                    directTargetChild,
                    target,
                    nestedScrollAxes
                )
            }
        } else if (mScrollingView is NestedScrollView) {
            if (isNestedScrollViewScrollable(mScrollingView as NestedScrollView)) {
                return super.onStartNestedScroll(
                    parent,
                    child,
                    directTargetChild,
                    target,
                    nestedScrollAxes
                )
            }
        }
        // Reached for a view that fails its test or is of another type, so the app bar ignores
        // this nested scroll.
        return false
    }
}
