/*
 * Starts the SDK with only the core module against StandInBackend and checks the shared network
 * jobs end to end. These are the force-update check, the headers the shared client adds and its
 * 401 handling, and the socket's room join, reconnect and offline queue. SSE ordering and resume,
 * and crash reports reaching the backend, are checked too. Each test calls start before using the
 * SDK, and stop shuts down the SDK before the backend.
 */
package com.seldaro.core.sdk

import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroSDK
import com.seldaro.core.di.coreModule
import com.seldaro.core.error.ApiError
import com.seldaro.core.forceupdate.ForceUpdateCheckRequest
import com.seldaro.core.forceupdate.ForceUpdateNetwork
import com.seldaro.core.network.rest.SeldaroClientConfig
import com.seldaro.core.network.rest.getSeldaroClient
import com.seldaro.core.network.socket.ISeldaroSocketClient
import com.seldaro.core.network.socket.SocketConnectionState
import com.seldaro.core.network.sse.SseClient
import com.seldaro.core.observability.CrashReporter
import com.seldaro.stub.backend.StandInBackend
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.get
import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class NetworkJobsTest {
    /**
     * A var because the socket test replaces it with a new backend on the same port.
     */
    private var backend = StandInBackend.start()

    /**
     * token and onUnauthorized are parameters, so a test can restart the SDK with an empty token
     * and count the 401 callbacks.
     */
    private fun start(token: String = "token-1", onUnauthorized: () -> Unit = {}) = SeldaroSDK.init {
        appId = "com.example.shop"
        apiKey = "key-1"
        brandSeedColor = 0xFF00796BUL
        apiBaseUrl = backend.baseUrl
        tokenProvider { token }
        onUnauthorized(onUnauthorized)
        modules { +coreModule }
    }

    @AfterTest
    fun stop() {
        SeldaroSDK.stop()
        backend.stop()
    }

    @Test
    fun `force-update check answers from the stored policy and maps a 404`() = runBlocking {
        start()
        backend.store.put("force-update", """{"platform":"android","mustUpdate":true,"minimumVersion":"2.0.0","storeUrl":null,"message":null}""")
        val answer = ForceUpdateNetwork.shared().checkAsync(ForceUpdateCheckRequest("android", "1.0.0")).getOrThrow()
        assertEquals(true to "2.0.0", answer.mustUpdate to answer.minimumVersion)
        // The stored policy is for android, so asking for ios maps to NotFound.
        val missing = ForceUpdateNetwork.shared().checkAsync(ForceUpdateCheckRequest("ios", "1.0.0"))
        assertTrue(missing.exceptionOrNull() is ApiError.NotFound)
    }

    @Test
    fun `shared client sends token, app id and api key, and reports a 401`() = runBlocking {
        val sent = CopyOnWriteArrayList<Headers>()
        // The capture plugin is set before the first start and cleared before the second, so sent
        // holds only the first request's headers.
        SeldaroClientConfig.extraPluginInstaller = {
            install(createClientPlugin("capture") { onResponse { sent += it.call.request.headers } })
        }
        var unauthorized = 0
        start(token = "token-1") { unauthorized++ }
        val url = SeldaroConfig.shared().getRestApiEndPointFor("api/admin/preferences")
        assertEquals(HttpStatusCode.OK, getSeldaroClient().get(url).status)
        val headers = sent.single()
        assertEquals(listOf("Bearer token-1", "com.example.shop", "key-1"), listOf(headers["Authorization"], headers["X-App-Id"], headers["X-Api-Key"]))
        SeldaroSDK.stop()
        SeldaroClientConfig.extraPluginInstaller = {}
        // With an empty token the request gets a 401, and onUnauthorized runs exactly once.
        start(token = "") { unauthorized++ }
        assertEquals(HttpStatusCode.Unauthorized, getSeldaroClient().get(url).status)
        assertEquals(1, unauthorized)
    }

    @Test
    fun `socket joins a room, receives writes, reconnects and drains its queue`() = runBlocking {
        start()
        SeldaroConfig.shared().activeSocketServer = backend.wsUrl
        val socket = SeldaroSDK.get<ISeldaroSocketClient>()
        val frames = CopyOnWriteArrayList<String>()
        var reconnected = 0
        socket.onRawEvent = { frames += it }
        socket.onReconnected = { reconnected++ }
        socket.ensureConnected()
        withTimeout(10_000) {
            socket.connectionState.first { it == SocketConnectionState.CONNECTED }
            socket.joinRoom("room-1")
            // Polls until a raw frame containing JOIN_ROOM arrives, bounded by the 10 second
            // timeout.
            while (frames.none { "JOIN_ROOM" in it }) kotlinx.coroutines.delay(20)
        }
        // The backend records the join with the room name in its deviceId field.
        assertEquals("room-1", backend.store.list("socket-events").single()["deviceId"].toString().trim('"'))

        val port = backend.port
        backend.stop()
        withTimeout(10_000) { socket.connectionState.first { it == SocketConnectionState.DISCONNECTED } }
        // This is sent while disconnected, so the frame must be queued and delivered after the
        // socket reconnects.
        socket.sendRaw("""{"event":"note","text":"queued while offline"}""")
        // Restarting on the same port lets the socket reconnect to the URL it already holds.
        backend = StandInBackend.start(port = port)
        withTimeout(20_000) {
            while (backend.store.list("socket-events").none { "queued while offline" in it.toString() }) kotlinx.coroutines.delay(50)
        }
        // A single reconnect fires onReconnected exactly once.
        assertEquals(1, reconnected)
    }

    @Test
    fun `SSE delivers writes in order and resumes after Last-Event-ID`() = runBlocking {
        start()
        val url = SeldaroConfig.shared().getRestApiEndPointFor("api/events/stream")
        repeat(3) { backend.store.put("notes", """{"n":$it}""") }
        val sse = SseClient(getSeldaroClient())
        // With lastEventId 0, the three writes arrive in the order they were put, carrying n
        // values 0, 1 and 2.
        val events = withTimeout(10_000) { sse.subscribe(url, lastEventId = "0").take(3).toList() }
        assertEquals(listOf(0, 1, 2), events.map { Regex("\"n\":(\\d)").find(it.data)!!.groupValues[1].toInt() })
        // Resuming from the second event's id delivers only the third event.
        val resumed = withTimeout(10_000) { sse.subscribe(url, lastEventId = events[1].id).take(1).toList() }
        assertEquals(events[2].data, resumed.single().data)
    }

    @Test
    fun `crash reports reach the envelope endpoint`() {
        // The URL carries a public key, the backend port and project 42. Both captures are read
        // from the store only after close.
        CrashReporter.init("http://public@127.0.0.1:${backend.port}/42", "test", "3.0.6")
        CrashReporter.captureMessage("checkout slow")
        CrashReporter.captureException(IllegalStateException("boom"))
        CrashReporter.close()
        val envelopes = backend.store.list("sentry-envelopes")
        assertEquals(2, envelopes.size)
        // Each envelope names project 42 and contains an event item, and at least one holds the
        // exception message.
        assertTrue(envelopes.all { it["project"].toString() == "\"42\"" && "event" in it["itemTypes"].toString() })
        assertTrue(envelopes.any { "boom" in it["raw"].toString() })
    }
}
