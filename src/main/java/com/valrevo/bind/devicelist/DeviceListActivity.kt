/*
 * Lists devices for a chosen product and sends the user to the binding screen, either by tapping a
 * row or, for products where isTG() is true, by scanning a QR code. inject fills devices and
 * product from the route extras, and initView needs devices to be non-null by then. initData
 * registers the result launcher that onScanClick later uses. The scan result is parsed into an
 * address and a name, and a display name is built from the product prefix and the tail of the
 * address.
 */
package com.valrevo.bind.devicelist

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.bind.selectproduct.Product
import com.valrevo.databinding.ActivityBindDeviceListBinding
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.frame.divider.RecycleViewDivider
import com.valrevo.mvvm.base.BaseMVVMActivity
import com.valrevo.mvvm.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ext.PermissionHelper
import ext.setGone
import listener.OnItemClickListener
import qrcode.DeviceEventListener

@Route(path = "/bind/device_list/activity")
@AndroidEntryPoint
class DeviceListActivity : BaseMVVMActivity<ActivityBindDeviceListBinding, BaseViewModel>() {
    @JvmField
    @Autowired(name = "devices")
    var devices: ArrayList<DeviceEntity>? = null

    /**
     * If this is null, the template in the scan callback renders the prefix as the text null.
     */
    @Autowired(name = "product")
    @JvmField
    var product: Product? = null

    private var launcher: ActivityResultLauncher<Intent?>? = null

    override fun initData(savedInstanceState: Bundle?) {
        // The launcher is created here so that onScanClick has one to use. The callback ignores
        // every result code except RESULT_OK.
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    val data = result.data
                    // The address and the name are both parsed from the same "result" extra.
                    val sn = data?.getStringExtra("result")
                        ?.let { DeviceEventListener.extractAddress(it) }
                    val name = data?.getStringExtra("result")
                        ?.let { DeviceEventListener.extractName(it) }
                    // The parsed name is only checked for being non-empty; the generated name
                    // comes from the address. For example, "AA:BB:CC:DD:EE:FF" becomes
                    // "AABBCCDDEEFF" and then prefix_EEFF.
                    if (!sn.isNullOrEmpty() && name != null) {
                        if (name.isNotEmpty()) {
                            val newSn = sn.replace(":", "") // 去掉分隔符
                            // substring needs at least 4 characters left after removing the
                            // colons, or it throws.
                            navigateToBinding("${product?.prefix}_${newSn.substring(newSn.length.minus(4))}", sn)
                            // Returning here skips the address-only fallback below.
                            return@registerForActivityResult
                        }
                    }
                    // 名字解析失败时，直接使用地址
                    if (!sn.isNullOrEmpty()) {
                        val newSn = sn.replace(":", "") // 去掉分隔符
                        // The fallback keeps only the last 3 characters, so the same address gives
                        // prefix_EFF.
                        navigateToBinding("${product?.prefix}_${newSn.substring(newSn.length.minus(3))}", sn)
                    } else {
                        PermissionHelper.showToast(this, R.string.toast_invalid_qrcode)
                    }
                }
            }
    }

    override fun inject() {
        ARouter.getInstance().inject(this)
    }

    override fun createBinding() = ActivityBindDeviceListBinding.inflate(layoutInflater)

    fun onBackClick(view: View?) {
        finish()
    }

    /**
     * completion resolves the route's destination class and extras into the postcard. That lets it
     * launch as a plain Intent through the result launcher, so the scan result comes back to the
     * callback above. If initData has not run, launcher is null and nothing launches.
     */
    fun onScanClick(view: View?) {
        val postcard =
            ARouter.getInstance().build("/bind/scan_qrcode/activity")
        LogisticsCenter.completion(postcard)
        val intent = Intent(this@DeviceListActivity, postcard.destination)
        intent.putExtras(postcard.extras)
        launcher?.launch(intent)
    }

    /**
     * The address is passed twice, as a string and inside a new DeviceEntity. The fromQrcode flag
     * is only set on this path, not on row taps.
     */
    private fun navigateToBinding(name: String, address: String) {
        ARouter.getInstance()
            .build("/bind/binding/activity")
            .withString("name", name)
            .withString("address", address)
            .withParcelable("product", product)
            .withParcelable("device", DeviceEntity(name, address))
            .withBoolean("fromQrcode", true)
            .navigation(this)
    }

    override fun initView() {
        binding.toolbar.setToolbarTitle(R.string.bind_device_list)
        binding.toolbar.setBackAction { view: View -> onBackClick(view) }
        // The scan action is wired only for TG products; otherwise the right toolbar text is
        // hidden.
        if (product?.isTG() == true) {
            binding.toolbar.setRigthAction { view: View -> onScanClick(view) }
        } else {
            binding.toolbar.tvToolbarRight?.setGone()
        }
        // Each device gets the product's image URL before the adapter sees the list.
        devices?.forEach {
            it.imgUrl = product?.imgUrl
        }
        binding.deviceRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.deviceRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                R.drawable.default_divider
            )
        )
        val adapter = MultiTypeAdapter(devices!!)
        binding.deviceRecyclerView.adapter = adapter
        val deviceViewDelegate = DeviceViewDelegate()
        // The delegate reads its listener in onCreateViewHolder, so it must be set before any row
        // is created, which is why this comes before the adapter is registered.
        deviceViewDelegate.setOnItemClickListener(object : OnItemClickListener<DeviceEntity> {
            override fun onItemClick(model: DeviceEntity) {
                // A row tap forwards that row's own entity and omits fromQrcode.
                ARouter.getInstance()
                    .build("/bind/binding/activity")
                    .withString("name", model.name)
                    .withString("address", model.address)
                    .withParcelable("product", product)
                    .withParcelable("device", model)
                    .navigation(this@DeviceListActivity)
            }
        })
        adapter.register(
            DeviceEntity::class.java,
            deviceViewDelegate
        )
    }
}
