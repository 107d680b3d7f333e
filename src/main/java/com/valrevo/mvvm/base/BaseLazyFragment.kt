package com.valrevo.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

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

    open fun observeViewModel() {}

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
        initData(savedInstanceState)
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
            .mapNotNull { it.genericSuperclass as? ParameterizedType }
            .flatMap { it.actualTypeArguments.asSequence() }
            .mapNotNull { (it as? ParameterizedType)?.rawType ?: it }
            .filterIsInstance<Class<*>>()
            .firstOrNull { BaseViewModel::class.java.isAssignableFrom(it) } as? Class<VM>
            ?: BaseViewModel::class.java as Class<VM>
}
