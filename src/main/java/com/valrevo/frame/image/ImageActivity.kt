/*
 * Shows one image screen. It tints the status bar and wires the button in initView, then observes
 * two ImageData lists from the view model. Both observers load into the same ImageView. The first
 * list comes from getImage(true), and the second comes from local images fetched when the button
 * is clicked.
 */
package com.valrevo.frame.image

import android.os.Bundle
import com.valrevo.mvvm.base.BaseActivity
import android.view.View
import app.ext.loadImageWithPlaceholder
import app.image.model.ImageData
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityImageBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/image/activity")
class ImageActivity : Hilt_ImageActivity<ImageViewModel, ActivityImageBinding>() {

    override fun getBinding() = ActivityImageBinding.inflate(layoutInflater)

    override fun initView() {
        // init() applies the colour set just above it, so the colour has to be set before this
        // call.
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.red_FF5353)
            init()
        }
        // The clicked view is passed along but not used by onViewClick.
        viewBinding.viewButton.setOnClickListener { onViewClick(it) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.liveData?.observe(this) { list ->
            showFirstImage(list)
        }
        viewModel?.getImage(true)
        viewModel?.localImageLiveData?.observe(this) { list ->
            showLastImage(list)
        }
    }

    private fun onViewClick(view: View) {
        // Nothing is returned here; the result arrives later through localImageLiveData and is
        // shown by showLastImage.
        viewModel?.getAllLocalImage()
    }

    private fun showFirstImage(list: List<ImageData>) {
        // first() throws NoSuchElementException on an empty list, so this path relies on liveData
        // emitting at least one item.
        viewBinding.image.loadImageWithPlaceholder(list.first().url)
    }

    /**
     * Does nothing when the list is empty. Both observers write to the same ImageView, so
     * whichever LiveData emits later decides which picture is shown.
     */
    private fun showLastImage(list: List<ImageData>) {
        val last = list.lastOrNull() ?: return
        viewBinding.image.loadImageWithPlaceholder(last.url)
    }
}
