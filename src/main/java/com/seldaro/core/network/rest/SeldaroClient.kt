/*
 * Builds one shared Ktor client for the SDK lazily, under a lock, and can close it so the next
 * caller builds a fresh one from the current config. Every request passes an HttpSend interceptor
 * that sets the bearer token and tenant headers, and retries once after a successful refresh on a
 * 401.
 */
package com.seldaro.core.network.rest

import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.security.installCertificatePinning
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json

/**
 * Both headers are added by applySeldaroHeaders only when the config value is non-empty and the
 * request doesn't already carry the header.
 */
internal const val APP_ID_HEADER = "X-App-Id"
internal const val API_KEY_HEADER = "X-Api-Key"

/**
 * Volatile so a client published inside the lock is seen by threads taking the unlocked fast path
 * in getSeldaroClient.
 */
@Volatile
private var sharedClient: HttpClient? = null

/** The SDK's shared Ktor client, built from [SeldaroClientConfig] on first use. */
val seldaroClient: HttpClient @JvmName("seldaroClient") get() = getSeldaroClient()

/**
 * Checks once without the lock, then again inside it, so concurrent first callers build a single
 * client; it shares the lock with resetSeldaroClient.
 */
fun getSeldaroClient(): HttpClient =
    sharedClient ?: synchronized(SeldaroClientConfig) {
        sharedClient ?: buildSeldaroClient().also { sharedClient = it }
    }

/** Closes the shared client; the next [getSeldaroClient] builds a new one from the current config. */
fun resetSeldaroClient() {
    synchronized(SeldaroClientConfig) {
        sharedClient?.close()
        sharedClient = null
    }
}

/**
 * The log level and the extra plugin installer are read here, at build time, so later config
 * changes take effect only after resetSeldaroClient.
 */
private fun buildSeldaroClient(): HttpClient {
    val client = HttpClient(OkHttp) {
        install(ContentNegotiation) { json(AppJson.json) }
        install(WebSockets)
        install(HttpTimeout) {
            connectTimeoutMillis = 10_000
            requestTimeoutMillis = 30_000
            socketTimeoutMillis = 30_000
        }
        install(Logging) {
            level = SeldaroClientConfig.networkLogLevel
            logger = object : Logger {
                override fun log(message: String) = SeldaroLogger.d("SeldaroHttp", message)
            }
        }
        installCertificatePinning()
        SeldaroClientConfig.extraPluginInstaller(this)
    }
    // Every request carries the tenant headers and the current bearer token; a 401 asks the host to
    // refresh once and retries, else reports it through onUnauthorized.
    client.plugin(HttpSend).intercept { request ->
        request.applySeldaroHeaders()
        val call = execute(request)
        if (call.response.status != HttpStatusCode.Unauthorized) return@intercept call
        // Only an explicit true counts; a missing refresh hook or a false result skips the retry.
        val refreshed = SeldaroClientConfig.refreshOnUnauthorized?.invoke() == true
        if (refreshed) {
            request.applySeldaroHeaders()
            val retried = execute(request)
            if (retried.response.status != HttpStatusCode.Unauthorized) return@intercept retried
        }
        // Reached when refresh failed or the retry was also 401; the first call's response is
        // returned, not the retry's.
        SeldaroClientConfig.onUnauthorized?.invoke()
        call
    }
    return client
}

private fun HttpRequestBuilder.applySeldaroHeaders() {
    // Removed first so a re-apply after refresh replaces the old token; a null or blank token
    // leaves no Authorization header at all.
    headers.remove(HttpHeaders.Authorization)
    SeldaroClientConfig.tokenProvider?.invoke()?.takeIf { it.isNotBlank() }?.let {
        header(HttpHeaders.Authorization, "Bearer $it")
    }
    if (SeldaroClientConfig.appId.isNotEmpty() && !headers.contains(APP_ID_HEADER)) {
        header(APP_ID_HEADER, SeldaroClientConfig.appId)
    }
    if (SeldaroClientConfig.apiKey.isNotEmpty() && !headers.contains(API_KEY_HEADER)) {
        header(API_KEY_HEADER, SeldaroClientConfig.apiKey)
    }
}
