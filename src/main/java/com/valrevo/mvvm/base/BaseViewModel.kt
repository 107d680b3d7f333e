package com.valrevo.mvvm.base

import android.app.Application
import android.os.Message
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.log.AppLog
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.mvvm.base.livedata.StatusEvent
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Base of the view models. It follows the lifecycle of the screen that registers it (no-arg
 * onCreate..onDestroy hooks), runs work in viewModelScope with an optional loading indicator,
 * and passes messages and statuses to the screen.
 */
open class BaseViewModel<M : BaseModel> @JvmOverloads constructor(
    application: Application,
    private val model: M? = null
) : AndroidViewModel(application), DefaultLifecycleObserver {

    /** True while a launch with the loading indicator runs. */
    val loadingEvent = MutableLiveData<Boolean>()

    private val statusEvent = StatusEvent()

    /** A status the screen shows (the screens' own codes, e.g. 1 loaded, 2 failed). */
    val statusLiveData = MutableLiveData<Int>()

    /** Messages for the screen, delivered once. */
    val messageEvent = SingleLiveEvent<Message>()

    val loadingState: LiveData<Boolean>
        get() = loadingEvent

    fun getStatusEvent(): StatusEvent = statusEvent

    fun showLoading() = loadingEvent.postValue(true)

    fun dismissLoading() = loadingEvent.postValue(false)

    fun postStatus(status: Int) = statusEvent.postValue(status)

    fun sendMessage(message: Message) = messageEvent.postValue(message)

    fun sendMessage(what: Int) = sendMessage(Message.obtain().also { it.what = what })

    /**
     * Runs block in viewModelScope. With showDialog the loading indicator shows until it ends.
     * A failure goes to error. A cancellation of this job or a timeout goes to error too (a
     * caller that cancels its own job ends there) and is then passed on; once viewModelScope is
     * cancelled (the view model is cleared) error is not called.
     */
    fun launch(
        showDialog: Boolean,
        block: suspend CoroutineScope.() -> Unit,
        error: (Throwable) -> Unit
    ): Job = viewModelScope.launch {
        if (showDialog) showLoading()
        try {
            block()
        } catch (e: Throwable) {
            if (e is CancellationException) {
                if (viewModelScope.isActive) error(e)
                throw e
            }
            error(e)
        } finally {
            if (showDialog) dismissLoading()
        }
    }

    /** As launch with an error handler, logging the failure. */
    fun launch(showDialog: Boolean = false, block: suspend CoroutineScope.() -> Unit): Job =
        launch(showDialog, block) { if (it !is CancellationException) AppLog.error("launch failed: $it") }

    open fun onCreate() {}
    open fun onStart() {}
    open fun onResume() {}
    open fun onPause() {}
    open fun onStop() {}
    open fun onDestroy() {}

    override fun onCreate(owner: LifecycleOwner) = onCreate()
    override fun onStart(owner: LifecycleOwner) = onStart()
    override fun onResume(owner: LifecycleOwner) = onResume()
    override fun onPause(owner: LifecycleOwner) = onPause()
    override fun onStop(owner: LifecycleOwner) = onStop()
    override fun onDestroy(owner: LifecycleOwner) = onDestroy()
}
