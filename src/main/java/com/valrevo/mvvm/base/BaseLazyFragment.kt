package com.valrevo.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * Base of the fragments: inflates its binding, gets its view model (the first BaseViewModel type
 * argument of the class chain, scoped to this fragment) and loads its data once, when first shown.
 */
abstract class BaseLazyFragment<VM : BaseViewModel<out BaseModel>, VB : ViewBinding> : Fragment() {

    lateinit var viewBinding: VB

    val binding: VB
        get() = viewBinding

    lateinit var viewModel: VM

    private var loaded = false

    abstract fun inflateBinding(): VB

    abstract fun initView()

    open fun initData(savedInstanceState: Bundle?) {}

    open fun initData() {}

    open fun observeViewModel() {}

    open fun observeViewModel(savedInstanceState: Bundle?) {}

    /** This fragment's view model, or null before the view is created. */
    @JvmName("getViewModelOrNull")
    fun getViewModel(): VM? = if (::viewModel.isInitialized) viewModel else null

    /** A view model of modelClass scoped to this fragment. */
    fun <T : ViewModel> obtainViewModel(modelClass: Class<T>): T = ViewModelProvider(this)[modelClass]

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T = obtainViewModel(modelClass)

    /** A view model of modelClass shared with the fragments of activity. */
    fun <T : ViewModel> obtainActivityViewModel(activity: FragmentActivity, modelClass: Class<T>): T =
        ViewModelProvider(activity)[modelClass]

    /** Shows the loading dialog of the hosting BaseActivity. */
    open fun showLoading(cancelable: Boolean?) {
        (activity as? BaseActivity<*, *>)?.showLoading(cancelable ?: true)
    }

    fun dismissLoading() {
        (activity as? BaseActivity<*, *>)?.dismissLoading()
    }

    /** Runs on the first resume only, so pages load when they are first shown. */
    open fun loadData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = inflateBinding()
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[viewModelClass()]
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        observeViewModel()
        observeViewModel(savedInstanceState)
        initData(savedInstanceState)
        initData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            loadData()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<VM> =
        generateSequence<Class<*>>(javaClass) { it.superclass }
            .mapNotNull { findViewModelClass(it) }
            .firstOrNull() as? Class<VM>
            ?: BaseViewModel::class.java as Class<VM>
}
