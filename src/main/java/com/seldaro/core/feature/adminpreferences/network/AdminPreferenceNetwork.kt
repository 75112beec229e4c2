package com.seldaro.core.feature.adminpreferences.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException

/**
 * Network client for the admin preference endpoints.
 *
 * ## Endpoints
 *  - `GET /api/admin/preferences` → all rows as a `{ "payload": [...] }` envelope.
 *  - `PUT /api/admin/preferences/{key}` → updated row as a `{ "payload": {...} }` envelope.
 *
 * Failures are logged and reported as an empty list or `null`; cancellation is rethrown.
 */
@InternalSeldaroApi
class AdminPreferenceNetwork : BaseNetwork() {

    /** Lists every admin preference row. */
    suspend fun listAll(): List<AdminPreferenceEntry> {
        return try {
            val url = SeldaroConfig.shared()
                .getRestApiEndPointFor("api/admin/preferences")
            val response = seldaroClient.get(url)
            if (!response.status.isSuccess()) {
                SeldaroLogger.w(TAG, "listAll() failed with ${response.status.value}")
                // A non-2xx status yields an empty list, the same result as a server with no rows.
                return emptyList()
            }
            // A body that is not the expected envelope throws here and is logged by the catch
            // below.
            AppJson.json.decodeFromString(
                PreferenceListEnvelope.serializer(),
                response.bodyAsText(),
            ).payload
        } catch (cancellation: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the catch-all below and
            // reported as an empty result.
            throw cancellation
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "listAll() failed: ${t.message}", t)
            emptyList()
        }
    }

    /** Returns the [String] value for [key], or [default] when missing / not found. */
    suspend fun getValue(key: String, default: String = ""): String {
        // Each call fetches the full list; there is no per-key endpoint read here, so repeated
        // lookups each cost a round trip.
        val entry = listAll().firstOrNull { it.key == key }
        // A failed or empty fetch, an absent key and a null value all fall back to default, so
        // callers cannot tell them apart.
        return entry?.value ?: default
    }

    /**
     * Sets [key] to [value]. Returns the entry from the server's response,
     * or `null` on failure.
     */
    suspend fun set(key: String, value: String): AdminPreferenceEntry? {
        return try {
            val url = SeldaroConfig.shared()
                .getRestApiEndPointFor("api/admin/preferences/$key")
            val response = seldaroClient.put(url) {
                contentType(ContentType.Application.Json)
                val body = AppJson.json.encodeToString(
                    UpdateRequest.serializer(),
                    UpdateRequest(value = value),
                )
                setBody(body)
            }
            if (!response.status.isSuccess()) {
                SeldaroLogger.w(TAG, "set($key) failed with ${response.status.value}")
                // null here means the server rejected the update; the local value is not known to
                // have changed.
                return null
            }
            AppJson.json.decodeFromString(
                PreferenceEnvelope.serializer(),
                response.bodyAsText(),
            ).payload
        } catch (cancellation: CancellationException) {
            // Rethrown for the same reason as in listAll(), so cancelling a caller aborts the
            // update instead of yielding null.
            throw cancellation
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "set($key) failed: ${t.message}", t)
            null
        }
    }

    @Suppress("unused")
    companion object {
        private const val TAG = "AdminPreferenceNetwork"

        /** Canonical keys the developer may want to reference compile-time. */
        const val KEY_NOTIFICATIONS_ENABLED = "notifications_enabled"
        const val KEY_MAINTENANCE_MODE = "maintenance_mode"

        /** Resolves the Koin-registered instance from the root scope. */
        fun shared(): AdminPreferenceNetwork = SeldaroKoin.get<AdminPreferenceNetwork>()
    }
}
