package app.crash

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * Contract for screens pairing a ViewModel type with a view binding.
 */
interface BindingView<VM : ViewModel, VB : ViewBinding> {
    val binding: VB
    fun initView()
    fun initData(savedInstanceState: Bundle?)
}
