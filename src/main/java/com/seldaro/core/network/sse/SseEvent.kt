package com.seldaro.core.network.sse

/** One Server-Sent Event: its `id:` (sticky across events), `event:` type and joined `data:` lines. */
data class SseEvent(val id: String?, val event: String, val data: String)

/** No line arrived on the stream within [idleTimeoutMs]. */
class SseIdleTimeoutException(val idleTimeoutMs: Long, cause: Throwable? = null) :
    RuntimeException("SSE stream idle for more than $idleTimeoutMs ms", cause)
