package com.seldaro.core.error

import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlinx.coroutines.delay

/**
 * Retry [block] up to [maxAttempts] times with exponential backoff plus
 * random jitter when the call throws a [TransientException] (or a
 * [SeldaroApiException] whose [SeldaroApiException.isTransient] returns
 * `true`).
 *
 * Non-transient throwables propagate immediately without retry.
 *
 * **Attempt 0 fires immediately.** No artificial up-front delay, so a
 * fast-path success costs zero milliseconds beyond the call itself.
 * Subsequent attempts use `min(maxDelayMs, baseDelayMs * 2^attempt)`
 * plus a random jitter of up to `baseDelayMs`.
 *
 * Cancellation is honoured: the underlying `delay` is a coroutine
 * suspension point, so cancelling the surrounding scope stops the
 * retry loop without running further attempts.
 *
 * ```kotlin
 * val page = retryTransient(maxAttempts = 5) { rooms.list() }
 * ```
 */
suspend inline fun <T> retryTransient(
    maxAttempts: Int = 3,
    baseDelayMs: Long = 200,
    maxDelayMs: Long = 30_000,
    block: (Int) -> T,
): T {
    require(maxAttempts > 0) { "maxAttempts must be > 0" }
    // A positive base is needed because Random.nextLong(0, 0) would throw on an empty range.
    require(baseDelayMs > 0) { "baseDelayMs must be > 0" }
    var lastError: Throwable? = null
    for (attempt in 0 until maxAttempts) {
        try {
            return block(attempt)
        } catch (e: TransientException) {
            // TransientException is by-construction retryable.
            lastError = e
        } catch (e: SeldaroApiException) {
            // Permanent ApiException classes bail out; transient ones retry.
            if (!e.isTransient) throw e
            lastError = e
        }
        // No sleep after the final attempt, so exhaustion throws at once instead of waiting on a
        // delay that leads nowhere.
        if (attempt == maxAttempts - 1) break
        // Exponential step: baseDelayMs shifted left by attempt, so with the default 200 ms it
        // goes 200, 400, 800, capped at maxDelayMs; jitter adds 0 until baseDelayMs more, the
        // upper bound being exclusive.
        val backoff = minOf(maxDelayMs, baseDelayMs shl attempt) +
            Random.nextLong(0, baseDelayMs)
        delay(backoff)
    }
    // lastError is set on every path that reaches here, since success returns and other throwables
    // propagate.
    throw lastError ?: IllegalStateException("retry exhausted without an error — should be unreachable")
}

/**
 * `runCatching` variant of [retryTransient]. Cancellation is rethrown
 * (never wrapped in a `Result`) so structured concurrency keeps
 * working.
 *
 * ```kotlin
 * retryTransientCatching(maxAttempts = 5) { rooms.list() }
 *     .onSuccess { page -> ... }
 *     .onFailure { err -> ... }
 * ```
 */
suspend inline fun <T> retryTransientCatching(
    maxAttempts: Int = 3,
    baseDelayMs: Long = 200,
    maxDelayMs: Long = 30_000,
    block: (Int) -> T,
): Result<T> = try {
    Result.success(retryTransient(maxAttempts, baseDelayMs, maxDelayMs, block))
} catch (e: CancellationException) {
    // A CancellationException thrown by block or delay is passed through unwrapped, so scope
    // cancellation is not turned into a failed Result.
    throw e
} catch (t: Throwable) {
    Result.failure(t)
}
