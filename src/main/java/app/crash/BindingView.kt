package app.crash

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * Contract for screens pairing a ViewModel type with a view binding.
 */
interface BindingView<VM : ViewModel, VB : ViewBinding> {
    /** Inflates the screen's binding; the base calls it once and keeps the result. */
    fun getBinding(): VB
    fun initView()
    fun initData(savedInstanceState: Bundle?)
}
