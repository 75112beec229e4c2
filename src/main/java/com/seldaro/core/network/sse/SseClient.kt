package com.seldaro.core.network.sse

import com.seldaro.core.annotation.InternalSeldaroApi
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readUTF8Line
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeout

/**
 * Lightweight Ktor SSE consumer.
 *
 * - **Socket timeout** — [SOCKET_TIMEOUT_MS] maps to Ktor's
 *   `HttpRequestBuilder.timeout { socketTimeoutMillis }`. The wrapping
 *   [kotlinx.coroutines.withTimeout] in [readSseEvents] converts an idle read
 *   into an `SseIdleTimeoutException`.
 * - **Reconnect cursor** — [subscribe] accepts the highest-seen `Last-Event-ID`
 *   from a prior connection so the server can resume after a disconnect.
 * - **Send-until-cancel request timeout** — `Long.MAX_VALUE` so collectors are
 *   never killed by the default request budget.
 *
 * [MAX_LINE_BYTES] caps a single line read at 1 MiB.
 */
@InternalSeldaroApi
class SseClient(
    private val httpClient: HttpClient = HttpClient(),
) {
    /**
     * Subscribe to [url], optionally resuming after [lastEventId]. The returned
     * [Flow] completes when the server closes the stream, throws on transport
     * failure or [SseIdleTimeoutException] on idle-timeout exhaustion.
     *
     * Cancellation propagates through Ktor's response channel — the socket is
     * released and the idle-timeout job inside [readSseEvents] is cancelled.
     */
    fun subscribe(
        url: String,
        lastEventId: String? = null,
        idleTimeoutMs: Long = DEFAULT_IDLE_TIMEOUT_MS,
    ): Flow<SseEvent> = flow {
        httpClient.prepareGet(url) {
            // An empty cursor is treated like null, so no empty Last-Event-ID header is sent.
            if (!lastEventId.isNullOrEmpty()) {
                header("Last-Event-ID", lastEventId)
            }
            timeout {
                // SSE streams are intentionally long-lived; the per-line idle
                // timeout below is the only guard against a stalled stream.
                requestTimeoutMillis = Long.MAX_VALUE
                socketTimeoutMillis = SOCKET_TIMEOUT_MS
            }
        }.execute { response ->
            val channel: ByteReadChannel = response.bodyAsChannel()
            readSseEvents(
                channel = channel,
                lastEventId = lastEventId,
                idleTimeoutMs = idleTimeoutMs,
                emit = { event -> emit(event) },
            )
        }
    }

    /**
     * Read SSE-spec lines from [channel] and emit a [SseEvent] per blank-line
     * terminator. State (the in-flight `id`, `event`, and `data` lines) is
     * scoped per the SSE spec; only the `data:` lines accumulate across
     * physical lines belonging to one event.
     */
    private suspend fun readSseEvents(
        channel: ByteReadChannel,
        lastEventId: String?,
        idleTimeoutMs: Long,
        emit: suspend (SseEvent) -> Unit,
    ) {
        // Seeding with the resume cursor means events without their own id: field still carry the
        // last id the caller knew, which is what it should pass back on reconnect.
        var currentId: String? = lastEventId
        var currentEvent = "message"
        var dataLines = mutableListOf<String>()

        while (!channel.isClosedForRead) {
            val line = try {
                withTimeout(idleTimeoutMs) {
                    // A line longer than MAX_LINE_BYTES (1 shl 20 = 1,048,576 bytes) is not
                    // returned whole, so one huge data line cannot grow memory without bound.
                    channel.readUTF8Line(MAX_LINE_BYTES)
                }
            } catch (e: TimeoutCancellationException) {
                // Rethrown as a typed exception so collectors can tell an idle stall from the
                // collector's own cancellation; the idle window restarts for every line, so a
                // stream that keeps sending keepalive comments never times out.
                throw SseIdleTimeoutException(idleTimeoutMs, e)
            } ?: break // null => channel closed cleanly

            if (line.isEmpty()) {
                // Blank line terminates one event per SSE spec.
                if (dataLines.isNotEmpty()) {
                    // Data lines are joined with "\n", so "data: a" then "data: b" yields "a\nb";
                    // an event with only id: or event: lines emits nothing but still updates the
                    // sticky id.
                    emit(SseEvent(currentId, currentEvent, dataLines.joinToString("\n")))
                }
                // The id stays sticky across events; event type and data reset.
                currentEvent = "message"
                // A fresh list is assigned rather than cleared, so the joined string already
                // emitted never shares storage with the next event's lines.
                dataLines = mutableListOf()
                continue
            }

            if (line.startsWith(":")) {
                // Comment / keepalive — ignore entirely.
                continue
            }

            val (field, value) = parseSseFieldLine(line)
            // Unknown field names fall through and are dropped.
            when (field) {
                "id" -> currentId = value
                "data" -> dataLines += value
                "event" -> currentEvent = value
                "retry" -> {
                    // The `retry:` field is hint-only and ignored here.
                }
            }
        }
    }

    /** Split an SSE field line into (field, value). Value strips a single leading space. */
    private fun parseSseFieldLine(line: String): Pair<String, String> {
        val idx = line.indexOf(':')
        // A line with no colon is a field name with an empty value, so a bare "data" line adds an
        // empty data line.
        if (idx < 0) return line to ""
        val field = line.substring(0, idx)
        val rawValue = line.substring(idx + 1)
        // Only one leading space is stripped: "data:  x" gives " x", and "data:x" gives "x".
        val value = if (rawValue.startsWith(" ")) rawValue.substring(1) else rawValue
        return field to value
    }

    companion object {
        /** Default idle window before [SseIdleTimeoutException] fires. */
        const val DEFAULT_IDLE_TIMEOUT_MS: Long = 90_000L

        /** Ktor socket timeout for the stream request. */
        const val SOCKET_TIMEOUT_MS: Long = 90_000L

        /** Hard cap on a single SSE line in bytes. 1 MiB. */
        const val MAX_LINE_BYTES: Int = 1 shl 20
    }
}
