package com.seldaro.core.coroutine

import java.util.concurrent.CancellationException

/**
 * Like a normal `runCatching` but rethrows [CancellationException] so coroutine cancellation
 * still propagates up the call chain. Without this, every network call inside a `runCatching`
 * would silently swallow cancellations and break structured concurrency.
 *
 * Use this instead of bare `runCatching` whenever the wrapped block contains anything suspend.
 */
inline fun <T> runCatchingExceptCancellation(block: () -> T): Result<T> =
    try {
        // Only the block's value is wrapped here; no other work runs inside the try.
        Result.success(block())
    } catch (e: CancellationException) {
        // Rethrown before the Throwable branch below, which would otherwise turn cancellation into
        // an ordinary failure Result.
        throw e
    } catch (t: Throwable) {
        Result.failure(t)
    }
