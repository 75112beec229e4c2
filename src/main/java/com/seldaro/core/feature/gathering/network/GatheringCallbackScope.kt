package com.seldaro.core.feature.gathering.network

import com.seldaro.core.handler.SeldaroScope
import com.seldaro.core.log.SeldaroLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * The scope a gathering network's deprecated callback wrappers launch on: supervised, so one failed
 * call does not cancel the others, registered with [SeldaroScope] so stopping the SDK cancels it,
 * and logging an uncaught failure under [tag] instead of crashing.
 */
internal fun gatheringCallbackScope(tag: String): CoroutineScope =
    SeldaroScope.create(CoroutineExceptionHandler { _, t -> SeldaroLogger.e(tag, "callback failed: ${t.message}", t) })
