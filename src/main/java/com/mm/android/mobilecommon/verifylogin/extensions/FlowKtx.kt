/*
 * Turns a suspend request into a single-value Flow whose request runs on the IO dispatcher, with
 * optional start, error and completion callbacks. launchCatchFlow returns the cold flow for the
 * caller to collect, while launchCollectCatchFlow collects it at once and drops the value.
 * launchOnMainSafe starts work on the main thread in an activity's lifecycle scope, with uncaught
 * failures sent to commonExceptionHandler.
 */
package com.mm.android.mobilecommon.verifylogin.extensions

import androidx.activity.ComponentActivity
import androidx.annotation.WorkerThread
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 协程异常
 */
val commonExceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    // Receives exceptions left uncaught by coroutines started with this handler, such as those
    // from launchOnMainSafe, and only prints their stack trace.
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        "exceptionHandler exception$exception"
    }
}

/**
 * 请求启动流
 */
fun <T> launchCatchFlow(
    @WorkerThread requestBlock: suspend () -> T,
    startCallback: (suspend () -> Unit)? = null,
    completeCallback: (suspend () -> Unit)? = null,
    catchCallback: ((Throwable) -> Unit)? = null
): Flow<T> {
    // flowOn moves only the request to IO; the callbacks run in the collector's context. catch,
    // placed after onStart, also stops errors from startCallback, so the flow ends without a
    // value. onCompletion runs on success, error or cancellation, and runCatching keeps a throwing
    // completeCallback from failing the flow.
    return flow {
        emit(requestBlock())
    }.flowOn(Dispatchers.IO)
        .onStart { startCallback?.invoke() }
        .catch { catchCallback?.invoke(it) }
        .onCompletion { kotlin.runCatching { completeCallback?.invoke() } }
}

/**
 * 请求启动流并直接收集
 */
suspend fun <T> launchCollectCatchFlow(
    @WorkerThread requestBlock: suspend () -> T,
    startCallback: (suspend () -> Unit)? = null,
    completeCallback: (suspend () -> Unit)? = null,
    catchCallback: ((Throwable) -> Unit)? = null
) {
    // The same chain as launchCatchFlow, but the empty collect suspends until the request finishes
    // and discards its value.
    flow {
        emit(requestBlock())
    }.flowOn(Dispatchers.IO)
        .onStart { startCallback?.invoke() }
        .catch { catchCallback?.invoke(it) }
        .onCompletion { kotlin.runCatching { completeCallback?.invoke() } }
        .collect()
}

/**
 * 在主线程中启动协程
 */
fun ComponentActivity.launchOnMainSafe(block: suspend () -> Unit) = lifecycleScope.launch(
    Dispatchers.Main + commonExceptionHandler
) {
    // Runs on the main thread and is cancelled when the activity's lifecycle is destroyed.
    block()
}
