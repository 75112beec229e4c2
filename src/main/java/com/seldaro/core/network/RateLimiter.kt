/*
 * Token-bucket limiter for coroutines. The bucket starts full at maxTokens and refills
 * continuously at refillRatePerSecond, timed on a monotonic clock. acquire suspends until a token
 * frees up, while tryAcquire takes one only if it is ready. Both refill and consume under one
 * Mutex.
 */
package com.seldaro.core.network

import kotlin.math.max
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RateLimiter(
    private val maxTokens: Int = 10,
    private val refillRatePerSecond: Double = 5.0,
) {
    private val mutex = Mutex()
    private var tokens = maxTokens.toDouble()
    private var lastRefillMark: TimeMark = TimeSource.Monotonic.markNow()

    suspend fun acquire() {
        while (true) {
            currentCoroutineContext().ensureActive()
            val waitMillis: Long =
                mutex.withLock {
                    refill()
                    if (tokens >= 1.0) {
                        tokens -= 1.0
                        // This non-local return leaves acquire from inside withLock, and the lock
                        // is released on the way out.
                        return
                    }
                    val deficit = 1.0 - tokens
                    // Waits only for the missing fraction of a token: a deficit of 0.6 at 5 per
                    // second gives 120 ms, and the wait is never less than 1 ms.
                    val millis = (deficit / refillRatePerSecond * 1_000.0).toLong()
                    max(millis, 1L)
                }
            // The delay runs outside the lock, so other callers are not held up during the wait.
            delay(waitMillis)
        }
    }

    suspend fun tryAcquire(): Boolean =
        mutex.withLock {
            refill()
            if (tokens >= 1.0) {
                tokens -= 1.0
                true
            } else {
                false
            }
        }

    private fun refill() {
        val elapsed = lastRefillMark.elapsedNow()
        val elapsedMs = elapsed.toDouble(DurationUnit.MILLISECONDS)
        val newTokens = elapsedMs * refillRatePerSecond / 1_000.0
        tokens = min(tokens + newTokens, maxTokens.toDouble())
        // Moving the mark forward by the measured elapsed time, instead of taking a new mark,
        // keeps time that passes between the two clock reads.
        lastRefillMark += elapsed
    }
}
