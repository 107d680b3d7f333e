/*
 * Lists languages and applies the chosen one either to the app or to the connected device,
 * depending on the routed "type" value. initData subscribes to the view model's list and loading
 * LiveData, then asks for the matching list. Each emitted list is rebuilt in languageList with an
 * "auto" entry first, and the entry matching the current language code is marked selected. Tapping
 * a row moves the selection to it, and the toolbar's right action applies whichever entry is
 * selected. The LiveData observer uses adapter, which initView creates.
 */
package com.valrevo.appset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import applanguage.AppLanguageHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.appset.enty.LanguageEntity
import com.valrevo.databinding.ActivityLanguageSetBinding
import com.valrevo.databinding.ActivityLanguageSetListItemBinding
import com.valrevo.device.DeviceStateModel
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseViewModelBindingActivity
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import dagger.hilt.android.AndroidEntryPoint
import devicelanguage.DeviceLanguageHelper
import javax.inject.Inject
import listener.OnItemClickListener
import app.ext.ViewUtils

@Route(path = "/appset/LanguageSetActivity")
@AndroidEntryPoint
class LanguageSetActivity : BaseViewModelBindingActivity<ActivityLanguageSetBinding, LanguageSetViewModel>() {

    /**
     * "set_device" selects the device path in loadLanguages, getCurrentLanguageCode and
     * applyLanguage; any other value, including null, takes the app path.
     */
    @Autowired(name = "type")
    @JvmField
    var sourceType: String? = null

    @Inject
    @JvmField
    var deviceModel: DeviceStateModel? = null

    private lateinit var adapter: MultiTypeAdapter

    /**
     * The adapter is built on this same instance, so it is only ever changed in place, followed by
     * notifyDataSetChanged.
     */
    private val languageList = arrayListOf<LanguageEntity>()

    override fun initData(savedInstanceState: Bundle?) {
        observeViewModel()
        loadLanguages()
    }

    override fun injectDependencies() {
        // Fills the @Autowired route parameters
        ARouter.getInstance().inject(this)
    }

    override fun createViewBinding(): ActivityLanguageSetBinding {
        return ActivityLanguageSetBinding.inflate(layoutInflater)
    }

    /**
     * Runs once from initData and again whenever the reload button is pressed.
     */
    private fun loadLanguages() {
        if (sourceType == "set_device") {
            viewModel?.getDeviceLanguageList()
        } else {
            viewModel?.getAppLanguageList()
        }
    }

    private fun observeViewModel() {
        viewModel?.languageListLiveData?.observe(this) { list ->
            languageList.clear()
            // The "auto" entry always comes first
            if (sourceType == "set_app") {
                // With "set_app" the auto entry uses language_auto; every other type, including
                // "set_device", uses language_auto_app.
                languageList.add(LanguageEntity("auto", getString(R.string.language_auto)))
            } else {
                languageList.add(LanguageEntity("auto", getString(R.string.language_auto_app)))
            }
            list?.let { languageList.addAll(it) }
            // If no entry's langCode equals the current code, nothing is marked, and the toolbar's
            // right action then does nothing.
            selectLanguage(getCurrentLanguageCode())
            adapter.notifyDataSetChanged()
        }
        // The reload layout is shown while loading is true and hidden otherwise.
        viewModel?.loadingLiveData?.observe(this) { isLoading ->
            ViewUtils.setVisible(viewBinding.reloadLayout.root, isLoading)
        }
    }

    override fun initView() {
        if (sourceType == "set_app") {
            viewBinding.toolbar.setToolbarTitle(R.string.app_set_language)
        } else {
            viewBinding.toolbar.setToolbarTitle(R.string.device_set_language)
        }
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.toolbar.setRigthAction {
            // find returns the first selected entry, so the selection clearing in the row click
            // handler keeps the applied language unambiguous.
            val selected = languageList.find { entity -> entity.selected }
            selected?.let { entity -> applyLanguage(entity.langCode) }
        }
        viewBinding.toolbar.tvToolbarRight?.updateLayoutParams<ViewGroup.LayoutParams> {
            // The right margin is changed only when the toolbar text sits in a FrameLayout; other
            // layout params are left as they are.
            if (this is FrameLayout.LayoutParams) {
                rightMargin = resources.getDimensionPixelOffset(R.dimen.dp_24)
            }
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = MultiTypeAdapter(languageList)
        viewBinding.recyclerView.adapter = adapter
        val languageViewDelegate = LanguageViewDelegate()
        languageViewDelegate.setOnItemClickListener(object : OnItemClickListener<LanguageEntity> {
            override fun onItemClick(item: LanguageEntity) {
                // Clearing every entry before marking the tapped one leaves exactly one selected
                // row after a tap.
                clearSelections()
                item.selected = true
                adapter.notifyDataSetChanged()
            }
        })
        adapter.register(LanguageEntity::class.java, languageViewDelegate)
        ViewUtils.setClickListener(viewBinding.reloadLayout.btnReload) {
            loadLanguages()
        }
    }

    private fun clearSelections() {
        languageList.forEach { it.selected = false }
    }

    private fun getCurrentLanguageCode(): String {
        return if (sourceType == "set_device") {
            // deviceModel!! throws if injection left it null.
            DeviceLanguageHelper.getCorrectLanguage(deviceModel!!.getDeviceAddress())
        } else {
            AppLanguageHelper.getAppLanguage()
        }
    }

    private fun selectLanguage(code: String) {
        languageList.find { it.langCode == code }?.let {
            it.selected = true
        }
    }

    /**
     * The device path stores the code for the device address, clears the DeviceManager cache and
     * closes. The app path saves the code as a temporary language, then saves it as the app
     * language, opens /main/activity and closes.
     */
    private fun applyLanguage(languageCode: String) {
        if (sourceType == "set_device") {
            DeviceLanguageHelper.setLanguage(deviceModel!!.getDeviceAddress(), languageCode)
            DeviceManager.getInstance(this).clearCache()

            finish()
        } else {
            AppLanguageHelper.saveTempLanguage(languageCode)
            // The cache is cleared only when the device is connected and its address passes
            // isSupportedLanguage; otherwise the device is left alone.
            if (deviceModel!!.isConnected()) {
                if (DeviceLanguageHelper.isSupportedLanguage(deviceModel!!.getDeviceAddress())) {
                    DeviceManager.getInstance(this).clearCache()
                }
            }
            AppLanguageHelper.saveLanguage(languageCode)
            ARouter.getInstance().build("/main/activity").navigation(this)
            finish()
        }
    }

    class LanguageViewDelegate :
        BaseItemViewBinder<LanguageEntity, LanguageViewDelegate.ViewHolder>() {

        /**
         * 用于创建子项的ViewHolder
         */
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val binding = ActivityLanguageSetListItemBinding.inflate(inflater, parent, false)
            // mItemClickListener comes from BaseItemViewBinder, so the listener set in initView
            // reaches each holder created here.
            return ViewHolder(binding, mItemClickListener)
        }

        class ViewHolder(
            val binding: ActivityLanguageSetListItemBinding,
            onItemClickListener: OnItemClickListener<LanguageEntity>?,
        ) : BaseItemViewBinder.BaseViewHolder<LanguageEntity>(binding.root, onItemClickListener) {

            override fun bindData(item: LanguageEntity) {
                binding.tvLanguage.text = item.langName
                // The row's selected state follows item.selected, so a click only shows up after
                // notifyDataSetChanged rebinds the rows.
                binding.tvLanguage.isSelected = item.selected
            }
        }
    }
}
