package com.seldaro.core.feature.admindashboard.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.rest.SeldaroClientConfig
import com.seldaro.core.network.rest.getSeldaroClient
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.serialization.json.Json

/**
 * Returns a cold [Flow] that lazily opens a WebSocket to
 * `ws(s)://<host>/api/admin/ws?token=<jwt>`, decodes each text frame into
 * [AdminLiveEvent], and reconnects with exponential backoff (250ms → 30s) on failure.
 * The connection lifetime is tied to collector scope — cancelling the collector's
 * coroutine closes the socket.
 */
@InternalSeldaroApi
class AdminDashboardLiveNetwork {

    companion object {
        private const val TAG = "AdminDashboardLiveNetwork"
        private const val MIN_BACKOFF_MS = 250L
        private const val MAX_BACKOFF_MS = 30_000L

        fun shared(): AdminDashboardLiveNetwork = SeldaroKoin.get()
    }

    // Decoder for live frames:
    //   - classDiscriminator "type" selects the event subtype
    //   - ignoreUnknownKeys + coerceInputValues tolerate minor payload drift
    private val wsJson = Json {
        ignoreUnknownKeys = true
        classDiscriminator = "type"
        coerceInputValues = true
    }

    /**
     * Cold Flow of live operator-dashboard events. Each collector starts its own WS.
     * On any error, emits nothing and reconnects with exponential backoff.
     */
    fun stream(): Flow<AdminLiveEvent> = channelFlow {
        var backoff = MIN_BACKOFF_MS
        while (!isClosedForSend) {
            // A missing provider or a null token both become empty, which takes the wait-and-retry
            // path without connecting.
            val token = SeldaroClientConfig.tokenProvider?.invoke().orEmpty()
            if (token.isEmpty()) {
                SeldaroLogger.w(TAG, "no auth token — waiting ${backoff}ms before retry")
            } else {
                try {
                    val url = buildWsUrl(token)
                    getSeldaroClient().webSocket(url) {
                        // Connected: reset the backoff for the next reconnect.
                        backoff = MIN_BACKOFF_MS
                        for (frame in incoming) {
                            val text = (frame as? Frame.Text)?.readText() ?: continue
                            // Plain substring check: any frame whose text contains the quoted
                            // connected or pong word is skipped as a control frame before
                            // decoding.
                            if ("\"connected\"" in text || "\"pong\"" in text) continue
                            // A frame that fails to decode is logged and skipped, so one malformed
                            // event never tears down the socket.
                            runCatching { wsJson.decodeFromString(AdminLiveEvent.serializer(), text) }
                                .onSuccess { trySend(it) }
                                .onFailure { SeldaroLogger.w(TAG, "frame decode failed (skipped): ${it.message}") }
                        }
                    }
                    // Returning from webSocket = server closed cleanly → fall through to backoff.
                    SeldaroLogger.w(TAG, "ws closed cleanly — reconnecting")
                } catch (e: CancellationException) {
                    // Keeps collector cancellation from being logged as a connection failure and
                    // retried.
                    throw e
                } catch (t: Throwable) {
                    SeldaroLogger.w(TAG, "ws connect/loop failed: ${t.message}")
                }
            }
            // Skips the backoff delay once the collector is gone, so the flow ends instead of
            // sleeping first.
            if (isClosedForSend) return@channelFlow
            delay(backoff)
            // Doubles per failed attempt, capped at the maximum: 250, 500, 1000 ... 16000, then
            // 30000 from the eighth wait onward.
            backoff = (backoff * 2).coerceAtMost(MAX_BACKOFF_MS)
        }
    }

    /** Builds `ws(s)://<host>/api/admin/ws?token=<jwt>` from the shared `SeldaroConfig` active address. */
    private fun buildWsUrl(token: String): String {
        val raw = SeldaroConfig.shared().activeServerAddress
        // The trailing slash is trimmed so the appended path never has a double slash; only a
        // leading http(s) scheme is rewritten.
        val base = raw.trimEnd('/')
            .replaceFirst("https://", "wss://")
            .replaceFirst("http://", "ws://")
        // The token goes into the query string as is, with no URL encoding applied.
        return "$base/api/admin/ws?token=$token"
    }
}
