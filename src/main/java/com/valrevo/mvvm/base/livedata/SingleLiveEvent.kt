/*
 * LiveData that delivers each set value at most once. setValue raises a pending flag, and an
 * observer wrapper passes the value on only if it clears that flag. Later or resubscribed
 * observers therefore miss it.
 */
package com.valrevo.mvvm.base.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

import app.log.AppLog

/**
 *
 * @description 用于回调界面或其他控制器的事件
 */

open class SingleLiveEvent<T>() : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // This only warns; registration still proceeds, and the observers race for one flag.
        if (hasActiveObservers()) {
            AppLog.warn("Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag must be set first, because super.setValue dispatches synchronously and the
        // wrappers check it.
        pending.set(true)
        super.setValue(t)
    }
}
