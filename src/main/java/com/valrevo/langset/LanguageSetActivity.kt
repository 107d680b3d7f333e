/*
 * Lists languages for either the app or a device, depending on the routed "type" extra, and saves
 * the one the user picks. initPreLayout fills targetType through ARouter, and initView and
 * initData then read it. Each languagesData emission rebuilds the shared languageList, marks the
 * current language and refreshes the adapter. Row clicks move the selected flag, and the save
 * button sends the selected code to the app or device save call on the view model.
 */
package com.valrevo.langset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityLanguageSetBinding
import com.valrevo.databinding.ActivityLanguageSetListItemBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import app.callback2.Callback
import app.date.LanguageManager
import app.ext.setOnSingleClickListener
import app.ext.setVisible

@Route(path = "/appset/LanguageSetActivity")
class LanguageSetActivity : Hilt_LanguageSetActivity<LanguageSetViewModel, ActivityLanguageSetBinding>() {
    /**
     * "set_app" picks the app title, no "auto" entry, app loading and app saving. "set_device"
     * picks device loading and saving. Null or any other value gets the device title, an "auto"
     * entry, app loading and app saving.
     */
    @Autowired(name = "type")
    @JvmField
    var targetType: String? = null
    /**
     * The languagesData observer calls notifyDataSetChanged on this, so it must be assigned before
     * the first emission arrives.
     */
    private lateinit var adapter: MultiTypeAdapter
    /**
     * The adapter is given this same list instance, so clearing or adding here changes what it
     * shows after a notify.
     */
    private val languageList = arrayListOf<LanguageEntity>()

    override fun initView() {
        if (targetType == "set_app") {
            viewBinding.toolbar.setToolbarTitle(R.string.app_set_language)
        } else {
            viewBinding.toolbar.setToolbarTitle(R.string.device_set_language)
        }
        viewBinding.toolbar.setBackAction {
            finish()
        }
        viewBinding.btnSave.setOnSingleClickListener {
            // If no entry is selected, pressing save does nothing.
            val firstOrNull = languageList.firstOrNull { langauge -> langauge.selected }
            firstOrNull?.let {
                saveLanguage(it.langCode)
            }
        }
        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        adapter = MultiTypeAdapter(languageList)
        viewBinding.rvList.adapter = adapter
        LanguageViewDelegate().apply {
            onItemClickListener = object : Callback<LanguageEntity> {
                override fun accept(model: LanguageEntity) {
                    // Clears every flag before marking the tapped row, then refreshes all rows so
                    // the old and new choice both redraw.
                    clearSelection()
                    model.selected = true
                    adapter.notifyDataSetChanged()
                }
            }
            // onItemClickListener is read when view holders are created, which is why it is set
            // before registering.
            this@LanguageSetActivity.adapter.register(LanguageEntity::class.java, this)
        }
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            fetchLanguages()
        }
    }

    private fun fetchLanguages() {
        // Only "set_device" loads the device list; every other targetType, including null, loads
        // the app list.
        if (targetType == "set_device") {
            viewModel?.loadDeviceLanguages()
        } else {
            viewModel?.loadAppLanguages()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        observeLanguages()
        fetchLanguages()
    }

    override fun initPreLayout() {
        ARouter.getInstance().inject(this)
    }

    private fun observeLanguages() {
        viewModel.apply {
            languagesData.observe(this@LanguageSetActivity) {
                // Every emission rebuilds the list from scratch, so entries from an earlier load
                // never pile up.
                languageList.clear()
                // The app list has no "auto" entry; only the device list offers it
                if (targetType != "set_app") {
                    languageList.add(LanguageEntity("auto", getString(R.string.language_auto_app)))
                }
                // A null emission leaves only the "auto" entry, or an empty list for the app.
                it?.let { languages -> languageList.addAll(languages) }
                val codeLang = getCurrentLanguage(targetType)
                // getCurrentLanguage gives the code to preselect for this targetType.
                selectLanguageByCode(codeLang)
                adapter.notifyDataSetChanged()
            }
            loading.observe(this@LanguageSetActivity) {
                // The reload layout's visibility follows each loading value.
                viewBinding.reloadLayout.root.setVisible(it)
            }
        }
    }

    private fun clearSelection() {
        languageList.forEach {
            it.selected = false
        }
    }

    private fun saveLanguage(language: String) {
        if (targetType == "set_device") {
            viewModel.saveDeviceLanguage(language) {
                // A device save closes this screen once its callback runs.
                finish()
            }
        } else {
            viewModel.saveAppLanguage(language) {
                //APP语言切换 跳转首页
                ARouter.getInstance().build("/main/activity").navigation(this)
            }
        }
    }

    private fun selectLanguageByCode(language: String?) {
        var lang = language
        // The app list has no "auto" entry, so a stored "auto" is swapped for LanguageManager's
        // current tag. For example, "auto" with tag "en" selects the entry whose code is "en". If
        // no code matches, nothing is selected.
        if (targetType == "set_app" && "auto" == language) {
            lang = LanguageManager.getCurrentLanguageTag()
        }
        val firstOrNull = languageList.firstOrNull { it.langCode == lang }
        firstOrNull?.selected = true
    }

    /**
     * Binds each LanguageEntity to a list row and hands the click listener to every holder it
     * creates.
     */
    class LanguageViewDelegate : BaseItemViewBinder<LanguageEntity, LanguageViewDelegate.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            return ViewHolder(
                ActivityLanguageSetListItemBinding.inflate(inflater, parent, false), onItemClickListener
            )
        }

        class ViewHolder(val binding: ActivityLanguageSetListItemBinding, itemClickListener: Callback<LanguageEntity>?) :
            BaseItemViewBinder.BaseViewHolder<LanguageEntity>(binding.root, itemClickListener) {
            override fun bindData(model: LanguageEntity) {
                binding.tvName.text = model.langName
                // Sets the view's selected state from model.selected.
                binding.tvName.setSelected(model.selected)
            }
        }
    }

    override fun getBinding(): ActivityLanguageSetBinding {
        return ActivityLanguageSetBinding.inflate(layoutInflater)
    }

    companion object
}
