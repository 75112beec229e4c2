// STAND-IN: this is a stand-in for the Seldaro platform's server, NOT the real backend. It serves the
// routes listed in stubs/backend/routes.tsv from an in-memory JSON store so the SDK can run end to end.
package com.seldaro.stub.backend

import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.httpMethod
import io.ktor.server.request.receive
import io.ktor.server.request.receiveText
import io.ktor.server.request.uri
import io.ktor.server.response.respondText
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import io.ktor.server.sse.SSE
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import java.io.File
import kotlinx.coroutines.runBlocking

/**
 * The stand-in backend. Tests start it in-process on a free port:
 * ```
 * val backend = StandInBackend.start()            // port 0 = a free port
 * backend.store.put("currencies", """{"code":"INR"}""")
 * … SeldaroSDK.init { apiBaseUrl = backend.baseUrl … } …
 * backend.store.list("currencies")
 * backend.stop()
 * ```
 */
class StandInBackend private constructor(
    val store: Store,
    val routes: List<RouteRule>,
    private val server: EmbeddedServer<*, *>,
    val port: Int,
) : AutoCloseable {
    val baseUrl: String get() = "http://127.0.0.1:$port"
    val wsUrl: String get() = "ws://127.0.0.1:$port"

    fun stop() = server.stop(100, 2_000)
    override fun close() = stop()

    companion object {
        /** Starts on 127.0.0.1:[port] (0 picks a free port) with the routes of [routesFile]; returns once it listens. */
        fun start(
            port: Int = 0,
            routesFile: File = RouteRule.defaultFile(),
            store: Store = Store(),
            logRequests: Boolean = false,
        ): StandInBackend {
            val routes = RouteRule.load(routesFile)
            val server = embeddedServer(CIO, port = port, host = "127.0.0.1") { standIn(store, routes, logRequests) }
            server.start(wait = false)
            val actual = runBlocking { server.engine.resolvedConnectors().first().port }
            return StandInBackend(store, routes, server, actual)
        }

        /** The port setting: first argument, else `-Dseldaro.backend.port`, else env `SELDARO_BACKEND_PORT`, else 8080. */
        fun portSetting(args: Array<String>): Int =
            (args.firstOrNull() ?: System.getProperty("seldaro.backend.port") ?: System.getenv("SELDARO_BACKEND_PORT"))
                ?.trim()?.takeIf { it.isNotEmpty() }?.toInt() ?: 8080
    }
}

/** Starts the stand-in backend and keeps it running until the process is stopped. */
fun main(args: Array<String>) {
    val backend = StandInBackend.start(port = StandInBackend.portSetting(args), logRequests = true)
    Runtime.getRuntime().addShutdownHook(Thread { backend.stop() })
    println("Stand-in backend (not the real Seldaro server): ${backend.baseUrl}, ${backend.routes.size} routes from ${RouteRule.defaultFile().path}")
    Thread.currentThread().join()
}

suspend fun ApplicationCall.respondAnswer(answer: Answer) =
    respondText(answer.body.toString(), ContentType.Application.Json, HttpStatusCode.fromValue(answer.status))

/** The Ktor module: one handler per route of the file, and a JSON 404 for anything else. */
fun Application.standIn(store: Store, routes: List<RouteRule>, logRequests: Boolean = false) {
    install(WebSockets)
    install(SSE)
    val ops = Operations(store)
    suspend fun ApplicationCall.answer(rule: RouteRule?, block: suspend () -> Answer) {
        val answer = when {
            rule != null && !rule.public && !isAuthorized() -> errorAnswer(401, "unauthorized", "A Bearer token is required")
            else -> block()
        }
        if (logRequests) println("[stand-in] ${request.httpMethod.value} ${request.uri} -> ${answer.status}")
        respondAnswer(answer)
    }
    routing {
        for (rule in routes) {
            when (rule.operation) {
                "socket" -> webSocket(rule.path) { serveSocket(rule, store) }
                "admin-feed" -> webSocket(rule.path) { serveAdminFeed(rule, store) }
                "stream" -> route(rule.path, HttpMethod.Get) { handle { serveStream(call, rule, store) } }
                else -> route(rule.path, HttpMethod.parse(rule.method)) {
                    handle {
                        val caller = rule.callerField?.let { mapOf(it to call.request.headers[HttpHeaders.Authorization].orEmpty().drop(7)) }
                        val path = rule.pathParams.associateWith { call.pathParameters[it].orEmpty() } + caller.orEmpty()
                        call.answer(rule) {
                            if (rule.operation == "sentry") {
                                ops.sentry(rule, path, call.receive<ByteArray>(), call.request.headers[HttpHeaders.ContentEncoding])
                            } else {
                                val query = call.request.queryParameters.entries().associate { it.key to it.value.firstOrNull().orEmpty() }
                                ops.serve(rule, path, query, if (rule.method == "GET") "" else call.receiveText())
                            }
                        }
                    }
                }
            }
        }
        route("{...}") {
            handle { call.answer(null) { errorAnswer(404, "not_found", "No route ${call.request.httpMethod.value} ${call.request.uri.substringBefore('?')}") } }
        }
    }
}
