package com.seldaro.core.network.socket

import com.seldaro.core.app.AppConfig
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.extension.uniqueId
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.SeldaroClientConfig
import com.seldaro.core.network.rest.getSeldaroClient
import com.seldaro.core.network.socket.model.SocketEvent
import com.seldaro.core.network.socket.model.SocketJoinRoom
import com.seldaro.core.network.socket.model.SocketPayload
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.http.encodeURLParameter
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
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

/**
 * The SDK's persistent socket: connects to `<socketEndpoint>/ws/connect`, reconnects with jittered
 * backoff while it is wanted, and sends every outbound frame through an [OutboundSocketQueue], so
 * frames sent while disconnected go out, in order, once the socket is back.
 */
class SeldaroSocketClient(
    private val queue: OutboundSocketQueue = OutboundSocketQueue(),
) : ISeldaroSocketClient {
    override var deviceId: String = ""
    @Volatile override var clientConnected: Boolean = false
    override var onNewMessage: () -> Unit = {}
    override var onReconnected: (() -> Unit)? = null
    override var onRawEvent: ((String) -> Unit)? = null

    private val state = MutableStateFlow(SocketConnectionState.DISCONNECTED)
    override val connectionState: StateFlow<SocketConnectionState> = state

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val outboundSignal = Channel<Unit>(Channel.CONFLATED)
    @Volatile private var connectJob: Job? = null
    @Volatile private var wanted = false

    override fun setup() {
        if (deviceId.isBlank()) deviceId = uniqueId()
    }

    /** Connects and keeps the socket up until [disconnect]; returns once disconnected. */
    override suspend fun start() {
        setup()
        wanted = true
        var attempt = 0
        var connectedBefore = false
        while (wanted) {
            state.value = SocketConnectionState.CONNECTING
            try {
                getSeldaroClient().webSocket(connectUrl()) {
                    attempt = 0
                    clientConnected = true
                    state.value = SocketConnectionState.CONNECTED
                    if (connectedBefore) onReconnected?.invoke()
                    connectedBefore = true
                    outboundSignal.trySend(Unit)
                    val writer = launch { writeQueued(this@webSocket) }
                    val pinger = launch {
                        while (isActive) {
                            delay(PING_INTERVAL_MS)
                            sendEvent(SocketPayload(SocketEvent.PING.value))
                        }
                    }
                    for (frame in incoming) {
                        if (frame !is Frame.Text) continue
                        val text = frame.readText()
                        onRawEvent?.invoke(text)
                        onNewMessage()
                    }
                    writer.cancel()
                    pinger.cancel()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                SeldaroLogger.w(TAG, "socket connection failed: ${e.message}")
            } finally {
                clientConnected = false
                state.value = SocketConnectionState.DISCONNECTED
            }
            if (wanted) delay(jitteredReconnectDelay(attempt++))
        }
    }

    override fun ensureConnected() {
        if (connectJob?.isActive == true) return
        connectJob = scope.launch { start() }
    }

    override fun disconnect() {
        wanted = false
        connectJob?.cancel()
        connectJob = null
    }

    override fun sendEvent(data: SocketPayload) = sendRaw(FRAME_JSON.encodeToString(SocketPayload.serializer(), data))

    override fun sendRaw(text: String) {
        queue.enqueue(text)
        outboundSignal.trySend(Unit)
    }

    override fun joinRoom(id: String) =
        sendRaw(FRAME_JSON.encodeToString(SocketJoinRoom.serializer(), SocketJoinRoom(deviceId = id)))

    // Sends the queue's head, then confirms it; a frame whose send fails stays queued for the next connection.
    private suspend fun writeQueued(session: DefaultClientWebSocketSession) {
        for (signal in outboundSignal) {
            while (true) {
                val entry = queue.peekEntry() ?: break
                session.send(Frame.Text(entry.text))
                queue.confirm(entry)
            }
        }
    }

    private fun connectUrl(): String {
        val app = SeldaroKoin.getOrNull<AppConfig>()
        return buildSocketConnectUrl(
            baseEndpoint = SeldaroConfig.shared().socketEndpoint,
            token = SeldaroClientConfig.tokenProvider?.invoke().orEmpty(),
            deviceId = deviceId,
            appId = SeldaroClientConfig.appId,
            businessId = app?.businessId,
            platform = app?.platform?.name,
            appType = app?.appType?.name,
        )
    }

    private companion object {
        const val TAG = "SeldaroSocketClient"
        const val PING_INTERVAL_MS = 25_000L

        // Frames carry their event name even where it is the field's default.
        val FRAME_JSON = Json(AppJson.json) { encodeDefaults = true }
    }
}
