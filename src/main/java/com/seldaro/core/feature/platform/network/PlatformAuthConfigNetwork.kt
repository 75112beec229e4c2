package com.seldaro.core.feature.platform.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.feature.platform.model.PlatformProviderCredentialView
import com.seldaro.core.feature.platform.model.PublicAuthConfigResponse
import com.seldaro.core.feature.platform.model.UpsertProviderCredentialRequest
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.seldaroClient

import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import java.util.concurrent.CancellationException

import kotlinx.serialization.json.Json

import org.koin.mp.KoinPlatform

/**
 * REST client for the platform-service `/api/platforms/...` endpoints
 * involved in resolving per-tenant identity-provider credentials.
 *
 * # Public-path endpoints
 *
 * - `GET /api/platforms/{appId}/auth-config` -- [fetchAuthConfig]. Pure
 *   read; the URL path's `appId` is the identity tenant id.
 *
 * # Admin-portal endpoints
 *
 * - `GET /api/platforms/{appId}/provider-credentials/{provider}` ->
 *   [fetchCredentialAsAdmin] -- returns the view of a stored
 *   credential, or null on failure.
 * - `PUT /api/platforms/{appId}/provider-credentials/{provider}` with
 *   [UpsertProviderCredentialRequest] -> [upsertCredentialAsAdmin].
 * - `DELETE /api/platforms/{appId}/provider-credentials/{provider}` ->
 *   [deleteCredentialAsAdmin] -- destructive: removes the credential.
 *
 * # Result&lt;&gt; overloads
 *
 * Each nullable/boolean-on-failure call has a parallel `*Async` overload
 * returning `Result` for `Result.onSuccess { ... } / Result.onFailure { ... }`
 * call shapes.
 */
@InternalSeldaroApi
class PlatformAuthConfigNetwork : BaseNetwork() {

    private val json: Json = AppJson.json

    // ─── Public-path ─────────────────────────────────────────────────

    /**
     * Fetches the public auth-config for [appId].
     *
     * @return the parsed [PublicAuthConfigResponse], or `null` if [appId]
     *   is blank, the request failed or returned a non-2xx response.
     */
    suspend fun fetchAuthConfig(appId: String): PublicAuthConfigResponse? {
        // A blank appId returns null before any network call, so callers see the same result as a
        // failed request.
        if (appId.isBlank()) return null
        val url = SeldaroConfig.shared().getRestApiEndPointFor(
            "api/platforms/$appId/auth-config"
        )
        return try {
            val response = seldaroClient.get(url)
            if (!response.status.isSuccess()) {
                SeldaroLogger.w(TAG, "fetchAuthConfig($appId) -> status=${response.status.value}")
                null
            } else {
                // A 2xx body that does not match PublicAuthConfigResponse throws here and is
                // caught below, returning null like a transport error.
                json.decodeFromString(
                    PublicAuthConfigResponse.serializer(),
                    response.bodyAsText(),
                )
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "fetchAuthConfig($appId) failed", t)
            null
        }
    }

    // ─── Admin-portal ────────────────────────────────────────────────

    suspend fun fetchCredentialAsAdmin(
        appId: String,
        provider: String,
    ): PlatformProviderCredentialView? {
        // Blank ids return null without a request, which keeps an empty path segment such as
        // "api/platforms//provider-credentials/" from being sent.
        if (appId.isBlank() || provider.isBlank()) return null
        // URL slugs are lowercase even when the provider name is uppercase.
        val url = SeldaroConfig.shared().getRestApiEndPointFor(
            "api/platforms/$appId/provider-credentials/${provider.lowercase()}"
        )
        return try {
            val response = seldaroClient.get(url)
            if (!response.status.isSuccess()) {
                SeldaroLogger.w(
                    TAG,
                    "fetchCredentialAsAdmin($appId,$provider) -> status=${response.status.value}"
                )
                null
            } else {
                // A 2xx body that fails to decode is caught below and becomes null, the same as a
                // non-2xx response.
                json.decodeFromString(
                    PlatformProviderCredentialView.serializer(),
                    response.bodyAsText(),
                )
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "fetchCredentialAsAdmin($appId,$provider) failed", t)
            null
        }
    }

    /**
     * Returns `true` on 2xx, `false` otherwise (including blank input
     * and request failures).
     */
    suspend fun upsertCredentialAsAdmin(
        appId: String,
        provider: String,
        request: UpsertProviderCredentialRequest,
    ): Boolean {
        if (appId.isBlank() || provider.isBlank()) return false
        val url = SeldaroConfig.shared().getRestApiEndPointFor(
            "api/platforms/$appId/provider-credentials/${provider.lowercase()}"
        )
        return try {
            val response = seldaroClient.put(url) {
                contentType(ContentType.Application.Json)
                // Each call draws a fresh key, so a retry made by calling this method again is not
                // deduplicated by the key; only a resend of this same request would carry it.
                header("Idempotency-Key", IdempotencyKey.fresh())
                setBody(request)
            }
            // The warning is only logged; the return value below is the same isSuccess check, so
            // true means 2xx and nothing else.
            if (!response.status.isSuccess()) {
                SeldaroLogger.w(
                    TAG,
                    "upsertCredentialAsAdmin($appId,$provider) -> status=${response.status.value}"
                )
            }
            response.status.isSuccess()
        } catch (ce: CancellationException) {
            throw ce
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "upsertCredentialAsAdmin($appId,$provider) failed", t)
            false
        }
    }

    /**
     * Admin-portal `DELETE /api/platforms/{appId}/provider-credentials/{provider}`.
     *
     * Returns `true` on 2xx, `false` on any other outcome.
     */
    suspend fun deleteCredentialAsAdmin(
        appId: String,
        provider: String,
    ): Boolean {
        if (appId.isBlank() || provider.isBlank()) return false
        val url = SeldaroConfig.shared().getRestApiEndPointFor(
            "api/platforms/$appId/provider-credentials/${provider.lowercase()}"
        )
        return try {
            // Unlike the other methods, a non-2xx status here is not logged; only thrown failures
            // reach the log.
            val response = seldaroClient.delete(url) {
                header("Idempotency-Key", IdempotencyKey.fresh())
            }
            response.status.isSuccess()
        } catch (ce: CancellationException) {
            throw ce
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "deleteCredentialAsAdmin($appId,$provider) failed", t)
            false
        }
    }

    // ─── Result<> async overloads (parallel API) ────────────────────────

    /**
     * `Result`-returning sibling of [fetchAuthConfig]; a `null` result
     * becomes a failure, so callers can do
     * `result.onSuccess { ... }.onFailure { ... }`.
     */
    suspend fun fetchAuthConfigAsync(
        appId: String,
    ): Result<PublicAuthConfigResponse> = try {
        // A null from fetchAuthConfig covers blank appId, non-2xx status and parse or transport
        // failures alike; all become the same IllegalStateException, so the failure cannot tell
        // them apart.
        Result.success(
            fetchAuthConfig(appId)
                ?: throw IllegalStateException("fetchAuthConfig returned null")
        )
    } catch (ce: CancellationException) {
        throw ce
    } catch (t: Throwable) {
        Result.failure(t)
    }

    /** `Result`-returning sibling of [fetchCredentialAsAdmin]. */
    suspend fun fetchCredentialAsAdminAsync(
        appId: String,
        provider: String,
    ): Result<PlatformProviderCredentialView> = try {
        Result.success(
            fetchCredentialAsAdmin(appId, provider)
                ?: throw IllegalStateException("fetchCredentialAsAdmin returned null")
        )
    } catch (ce: CancellationException) {
        throw ce
    } catch (t: Throwable) {
        Result.failure(t)
    }

    /** `Result`-returning sibling of [upsertCredentialAsAdmin]. */
    suspend fun upsertCredentialAsAdminAsync(
        appId: String,
        provider: String,
        request: UpsertProviderCredentialRequest,
    ): Result<Boolean> = try {
        Result.success(upsertCredentialAsAdmin(appId, provider, request))
    } catch (ce: CancellationException) {
        throw ce
    } catch (t: Throwable) {
        Result.failure(t)
    }

    /** `Result`-returning sibling of [deleteCredentialAsAdmin]. */
    suspend fun deleteCredentialAsAdminAsync(
        appId: String,
        provider: String,
    ): Result<Boolean> = try {
        Result.success(deleteCredentialAsAdmin(appId, provider))
    } catch (ce: CancellationException) {
        throw ce
    } catch (t: Throwable) {
        Result.failure(t)
    }

    companion object {
        private const val TAG = "PlatformAuthConfigNetwork"

        /**
         * Resolves the instance from the Koin root scope.
         */
        fun shared(): PlatformAuthConfigNetwork =
            KoinPlatform.getKoin().scopeRegistry.rootScope.get()
    }
}
