package com.seldaro.core.network.socket

import io.ktor.http.encodeURLParameter
import kotlin.random.Random

/**
 * Lower bound for a jittered reconnect delay. Each delay is picked uniformly
 * between this floor (or the capped delay, if smaller) and the capped
 * exponential delay, so clients reconnecting together spread out.
 */
internal const val MIN_RECONNECT_DELAY_MS = 250L

// Exponential backoff: baseDelayMs * 2^attempt (shift capped at 30), limited to maxDelayMs.
internal fun computeReconnectDelay(
    attempt: Int,
    baseDelayMs: Long = 1_000L,
    maxDelayMs: Long = 30_000L,
): Long = minOf(baseDelayMs * (1L shl attempt.coerceAtMost(30)), maxDelayMs)

internal fun jitteredReconnectDelay(
    attempt: Int,
    baseDelayMs: Long = 1_000L,
    maxDelayMs: Long = 30_000L,
    random: Random = Random.Default,
): Long {
    val ceiling = computeReconnectDelay(attempt, baseDelayMs, maxDelayMs)
    // Taking the smaller value keeps the floor from exceeding the ceiling when baseDelayMs or
    // maxDelayMs is below 250.
    val floor = minOf(MIN_RECONNECT_DELAY_MS, ceiling)
    // Guards nextLong against a zero or negative bound. That happens when the capped delay is at
    // or below the floor, e.g. a base of 100 ms at attempt 0.
    if (ceiling <= floor) return ceiling
    // nextLong's bound is exclusive, so the +1 makes the ceiling itself reachable. Example:
    // attempt 2 gives a 4000 ms ceiling, so the delay falls in 250..4000.
    return floor + random.nextLong(ceiling - floor + 1)
}

/**
 * Builds the `/ws/connect` connect URL, appending every optional parameter
 * that's present and not blank (businessId, platform, appType) alongside
 * token/deviceId and a non-blank appId.
 */
internal fun buildSocketConnectUrl(
    baseEndpoint: String,
    token: String,
    deviceId: String,
    appId: String,
    businessId: String? = null,
    platform: String? = null,
    appType: String? = null,
): String {
    // Accept either the base ws:// endpoint or one that already includes the
    // connect path, and end with exactly "/ws/connect".
    val trimmed = baseEndpoint.trimEnd('/')
    val hostPath = when {
        // The "/ws/connect" check must come before the "/ws" check. Otherwise an endpoint that
        // already ends in "/ws/connect" would gain a second path segment.
        trimmed.endsWith("/ws/connect") -> trimmed
        trimmed.endsWith("/ws") -> "$trimmed/connect"
        else -> "$trimmed/ws/connect"
    }

    // Query string assembled by hand; keys and values are URL-encoded.
    val params = buildList {
        // token and deviceId are always sent, even when blank; only appId and the optional fields
        // are dropped when blank.
        add("token" to token)
        add("deviceId" to deviceId)
        if (appId.isNotBlank()) add("appId" to appId)
        if (!businessId.isNullOrBlank()) add("businessId" to businessId)
        if (!platform.isNullOrBlank()) add("platform" to platform)
        if (!appType.isNullOrBlank()) add("appType" to appType)
    }
    val query = params.joinToString("&") { (key, value) ->
        "${key.encodeURLParameter()}=${value.encodeURLParameter()}"
    }
    return "$hostPath?$query"
}
