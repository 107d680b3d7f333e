/*
 * Fills RegionCodeActivityV2.selectedHost from the launching intent's parcelable extra under the
 * key region_host_item, and fetches ARouter's serialization service on each inject call.
 */
package com.valrevo.regioncode.v2

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `RegionCodeActivityV2$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)

        // If target is null or is not a RegionCodeActivityV2, this cast throws.
        val substitute = target as RegionCodeActivityV2
        substitute.selectedHost =
            substitute.getIntent().getParcelableExtra<RegionHost>(
                "region_host_item"
            )
    }
}
