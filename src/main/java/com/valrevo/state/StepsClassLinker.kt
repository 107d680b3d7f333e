/*
 * Chooses which steps binder registered for DBStepsBean draws an item; every position and item get
 * StepsItemViewBinder.
 */
package com.valrevo.state

import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.KotlinClassLinker
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.state.viewdelegate.StepsItemViewBinder
import kotlin.reflect.KClass

class StepsClassLinker : KotlinClassLinker<DBStepsBean> {
    override fun index(position: Int, item: DBStepsBean): KClass<out ItemViewDelegate<DBStepsBean, *>> =
        when {
            else -> StepsItemViewBinder::class
        }
}
