/*
 * Single-delivery integer status event whose observeStatus adapts a StatusObserver, skips null
 * values and throws on a null owner.
 */
package com.valrevo.mvvm.base.livedata

import androidx.lifecycle.LifecycleOwner

class StatusEvent : SingleLiveEvent<Int>() {

    fun observeStatus(owner: LifecycleOwner?, observer: StatusObserver) {
        super.observe(owner!!) { t ->
            if (t != null) {
                observer.onStatus(t)
            }
        }
    }

    interface StatusObserver {
        fun onStatus(status: Int)
    }
}
