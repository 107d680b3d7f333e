/*
 * Checks BaseViewModel's launch helper. Loading stays true until a failing request ends, and the
 * failure reaches the error callback. A cancel by the caller is reported, while one caused by
 * clearing the owning store is not.
 */
package com.valrevo.mvvm.base

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// the app's own Application is not needed for the base view model
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {

    private val store = ViewModelStore()
    /**
     * The factory ignores modelClass and always builds a BaseViewModel over the Robolectric
     * application, so the unchecked cast holds only while the provider is asked for BaseViewModel.
     */
    private val vm = ViewModelProvider(store, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            BaseViewModel<BaseModel>(RuntimeEnvironment.getApplication()) as T
    })[BaseViewModel::class.java]

    /**
     * Runs everything queued on the main looper, so launched work and the state it posts are done
     * before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun failureGoesToErrorAndLoadingShowsUntilTheEnd() {
        val reply = CompletableDeferred<Unit>()
        val errors = mutableListOf<Throwable>()
        vm.launch(true, { reply.await() }) { errors += it }
        idle()
        assertEquals(true, vm.loadingState.value)
        reply.completeExceptionally(IOException("offline"))
        idle()
        assertEquals("offline", errors.single().message)
        assertEquals(false, vm.loadingState.value)
        // a trailing lambda is the request itself
        var ran = false
        vm.launch { ran = true }
        idle()
        assertTrue(ran)
    }

    @Test
    fun ownCancelReachesErrorButClearingDoesNot() {
        val errors = mutableListOf<Throwable>()
        val job = vm.launch(false, { awaitCancellation() }) { errors += it }
        // The caller's cancel message arrives in the error callback inside a
        // CancellationException.
        job.cancel("connect failed")
        idle()
        assertEquals("connect failed", (errors.single() as CancellationException).message)
        assertTrue(job.isCancelled)

        vm.launch(false, { awaitCancellation() }) { errors += it }
        // Clearing the store cancels the view model's scope, and the count staying at one shows
        // that this cancellation is kept from the error callback.
        store.clear()
        idle()
        assertEquals(1, errors.size)
    }
}
