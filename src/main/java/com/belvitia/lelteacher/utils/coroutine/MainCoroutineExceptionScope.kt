package com.belvitia.lelteacher.utils.coroutine

import com.belvitia.lelteacher.utils.LogUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine scope of a screen: runs on the main thread, one failing child does not cancel the
 * others, and uncaught exceptions are logged instead of crashing the app.
 */
class MainCoroutineExceptionScope : CoroutineScope {
    private val handler = CoroutineExceptionHandler { _, throwable ->
        LogUtil.e("MainCoroutineExceptionScope", throwable.toString())
    }

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main + handler
}
