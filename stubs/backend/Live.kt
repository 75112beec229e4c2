// STAND-IN: part of a stand-in for the Seldaro platform's server, NOT the real backend. Live channels:
// every write to the in-memory store goes out on each open WebSocket and SSE stream.
package com.seldaro.stub.backend

import io.ktor.http.HttpHeaders
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.header
import io.ktor.server.response.respond
import io.ktor.server.sse.SSEServerContent
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.sse.ServerSentEvent
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A request carries `Authorization: Bearer <something>` (or, for sockets, a non-blank `token` query parameter). */
fun ApplicationCall.isAuthorized(allowTokenParam: Boolean = false): Boolean {
    val auth = request.headers[HttpHeaders.Authorization].orEmpty()
    if (auth.startsWith("Bearer ", ignoreCase = true) && auth.substring(7).isNotBlank()) return true
    return allowTokenParam && !request.queryParameters["token"].isNullOrBlank()
}

/** `{"event":"<collection>.<operation>","payload":<document>}` */
fun socketFrame(w: Write): String = buildJsonObject {
    put("event", "${w.collection}.${w.operation}")
    put("payload", w.document)
}.toString()

/**
 * Admin live-feed frame: a created or recorded document that carries a string `type` goes out as it
 * is (so `{"type":"user_signed_up",…}` decodes as the SDK's AdminLiveEvent); any other write goes out
 * as `{"type":"<collection>.<operation>","collection","operation","payload"}`.
 */
fun adminFrame(w: Write): String {
    val type = w.document["type"]
    if (w.operation in setOf("create", "action") && type is JsonPrimitive && type.isString && type.content.isNotBlank()) {
        return w.document.toString()
    }
    return buildJsonObject {
        put("type", "${w.collection}.${w.operation}")
        put("collection", w.collection)
        put("operation", w.operation)
        put("payload", w.document)
    }.toString()
}

/**
 * `/ws/connect`: each text frame that is a JSON object is recorded in the route's collection with the
 * connection's query parameters (so a JOIN_ROOM is stored); `{"event":"ping"}` is answered with
 * `{"event":"pong"}`. Every store write is sent as [socketFrame].
 */
suspend fun DefaultWebSocketServerSession.serveSocket(rule: RouteRule, store: Store) {
    serveLive(rule, store, ::socketFrame, greeting = null) { msg ->
        if (msg["event"].scalar().equals("ping", ignoreCase = true)) {
            """{"event":"pong"}"""
        } else {
            val params = call.request.queryParameters.entries()
                .filter { it.key != "token" }
                .associate { it.key to JsonPrimitive(it.value.firstOrNull().orEmpty()) }
            store.record(rule.collection, "action", JsonObject(params + msg))
            null
        }
    }
}

/** `/api/admin/ws`: `{"type":"connected"}` first, then an [adminFrame] per store write; ping → pong. */
suspend fun DefaultWebSocketServerSession.serveAdminFeed(rule: RouteRule, store: Store) {
    serveLive(rule, store, ::adminFrame, greeting = """{"type":"connected"}""") { msg ->
        val ping = msg["event"].scalar().ifBlank { msg["type"].scalar() }
        if (ping.equals("ping", ignoreCase = true)) """{"type":"pong"}""" else null
    }
}

private suspend fun DefaultWebSocketServerSession.serveLive(
    rule: RouteRule,
    store: Store,
    frameOf: (Write) -> String,
    greeting: String?,
    onMessage: (JsonObject) -> String?,
) {
    if (!rule.public && !call.isAuthorized(allowTokenParam = true)) {
        close(CloseReason(CloseReason.Codes.VIOLATED_POLICY, "unauthorized"))
        return
    }
    val out = Channel<String>(Channel.UNLIMITED)
    greeting?.let { out.trySend(it) }
    val subscription = store.subscribe { out.trySend(frameOf(it)) }
    val sender = launch { for (text in out) send(Frame.Text(text)) }
    try {
        for (frame in incoming) {
            val text = (frame as? Frame.Text)?.readText() ?: continue
            val msg = runCatching { Json.parseToJsonElement(text) }.getOrNull() as? JsonObject
                ?: if (text.trim().equals("ping", ignoreCase = true)) JsonObject(mapOf("event" to JsonPrimitive("ping"))) else continue
            onMessage(msg)?.let { out.trySend(it) }
        }
    } finally {
        subscription.close()
        out.close()
        sender.cancel()
    }
}

/**
 * SSE stream: an event per store write (`id:` the write's number, `event:` `<collection>.<operation>`,
 * `data:` the document), writes of the route's collection only unless it is `*`. A `Last-Event-ID`
 * header first replays the logged writes after that id. A comment every 15 s keeps it alive.
 */
suspend fun serveStream(call: ApplicationCall, rule: RouteRule, store: Store) {
    if (!rule.public && !call.isAuthorized()) {
        val err = errorAnswer(401, "unauthorized", "A Bearer token is required")
        call.respondAnswer(err)
        return
    }
    val lastId = call.request.headers["Last-Event-ID"]?.trim()?.toLongOrNull()
    call.response.header(HttpHeaders.CacheControl, "no-store")
    // Subscribed before the answer starts, so no write made after the client sees the headers is missed.
    val live = Channel<Write>(Channel.UNLIMITED)
    val subscription = store.subscribe { live.trySend(it) }
    fun wanted(w: Write) = rule.collection == "*" || w.collection == rule.collection
    try {
        call.respond(
            SSEServerContent(call) {
                suspend fun emit(w: Write) =
                    send(ServerSentEvent(data = w.document.toString(), event = "${w.collection}.${w.operation}", id = w.seq.toString()))
                try {
                    var sent = -1L
                    if (lastId != null) {
                        for (w in store.writesAfter(lastId)) if (wanted(w)) { emit(w); sent = w.seq }
                    }
                    while (true) {
                        val w = withTimeoutOrNull(15_000) { live.receive() }
                        when {
                            w == null -> send(ServerSentEvent(comments = "keepalive"))
                            w.seq > sent && wanted(w) -> { emit(w); sent = w.seq }
                        }
                    }
                } finally {
                    subscription.close()
                    live.close()
                }
            },
        )
    } finally {
        subscription.close()
        live.close()
    }
}
