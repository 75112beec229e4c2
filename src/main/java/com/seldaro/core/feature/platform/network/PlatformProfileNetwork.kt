/*
 * Wraps the platform profile REST endpoints, for one app or for all apps, in suspend calls that
 * throw only on coroutine cancellation. Each call builds its URL through SeldaroConfig and sends
 * it with the shared seldaroClient. It logs any non-2xx status and unwraps the ApiEnvelope payload
 * with the inherited decoder. Failures collapse to null, an empty list or false. The Async
 * variants rewrap those results as Result, and shared() returns the instance held in Koin's root
 * scope.
 */
package com.seldaro.core.feature.platform.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.feature.platform.registry.PlatformProfile
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.seldaroClient

import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import java.util.concurrent.CancellationException

import kotlinx.serialization.builtins.ListSerializer

import org.koin.mp.KoinPlatform

/**
 * REST client for [PlatformProfile] CRUD.
 */
@InternalSeldaroApi
class PlatformProfileNetwork : BaseNetwork() {

    /**
     * Returns null for a non-2xx status, an unreadable body, any thrown error or an envelope whose
     * payload is null, and callers cannot tell these cases apart.
     */
    suspend fun fetch(appId: String): PlatformProfile? {
        return try {
            val response = seldaroClient.get(SeldaroConfig.shared().getRestApiEndPointFor("api/platforms/$appId/profile"))
            if (!response.status.isSuccess()) {
                SeldaroLogger.w(TAG, "fetch($appId) failed with ${response.status.value}")
                return null
            }
            decoder.decodeFromString(ApiEnvelope.serializer(PlatformProfile.serializer()), response.bodyAsText()).payload
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "fetch($appId) failed: ${t.message}", t)
            null
        }
    }

    suspend fun fetchAll(): List<PlatformProfile> {
        return try {
            val response = seldaroClient.get(SeldaroConfig.shared().getRestApiEndPointFor("api/platforms/profile"))
            if (!response.status.isSuccess()) {
                SeldaroLogger.w(TAG, "fetchAll() failed with ${response.status.value}")
                return emptyList()
            }
            // A successful response with a null payload is read as no profiles, which is the same
            // value a failed request yields.
            decoder.decodeFromString(ApiEnvelope.serializer(ListSerializer(PlatformProfile.serializer())), response.bodyAsText()).payload
                ?: emptyList()
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "fetchAll() failed: ${t.message}", t)
            emptyList()
        }
    }

    /**
     * Sends a PUT to the path built from the profile's own appId and returns the decoded response
     * body rather than the argument, so any values the server changed reach the caller.
     */
    suspend fun save(profile: PlatformProfile): PlatformProfile? {
        return try {
            val response = seldaroClient.put(SeldaroConfig.shared().getRestApiEndPointFor("api/platforms/${profile.appId}/profile")) {
                contentType(ContentType.Application.Json)
                // A new key is generated on every call, so two separate calls to save never send
                // the same key.
                header("Idempotency-Key", IdempotencyKey.fresh())
                setBody(profile)
            }
            if (!response.status.isSuccess()) {
                SeldaroLogger.w(TAG, "save(${profile.appId}) failed with ${response.status.value}")
                return null
            }
            decoder.decodeFromString(ApiEnvelope.serializer(PlatformProfile.serializer()), response.bodyAsText()).payload
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "save(${profile.appId}) failed: ${t.message}", t)
            null
        }
    }

    /**
     * Only the status code decides the result, and the body of the response is never read.
     */
    suspend fun delete(appId: String): Boolean {
        return try {
            val response = seldaroClient.delete(SeldaroConfig.shared().getRestApiEndPointFor("api/platforms/$appId/profile")) {
                header("Idempotency-Key", IdempotencyKey.fresh())
            }
            val ok = response.status.isSuccess()
            if (!ok) SeldaroLogger.w(TAG, "delete($appId) failed with ${response.status.value}")
            ok
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "delete($appId) failed: ${t.message}", t)
            false
        }
    }

    /**
     * A null from fetch becomes an IllegalStateException failure, so the Result never carries the
     * HTTP status or the original error.
     */
    suspend fun fetchAsync(appId: String): Result<PlatformProfile> = try {
        val profile = fetch(appId)
            ?: throw IllegalStateException("PlatformProfileNetwork.fetch returned null")
        Result.success(profile)
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (t: Throwable) {
        Result.failure(t)
    }

    /**
     * fetchAll already turns every caught error into an empty list, so a server failure arrives
     * here as a success holding an empty list.
     */
    suspend fun fetchAllAsync(): Result<List<PlatformProfile>> = try {
        Result.success(fetchAll())
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (t: Throwable) {
        Result.failure(t)
    }

    suspend fun saveAsync(profile: PlatformProfile): Result<PlatformProfile> = try {
        val saved = save(profile)
            ?: throw IllegalStateException("PlatformProfileNetwork.save returned null")
        Result.success(saved)
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (t: Throwable) {
        Result.failure(t)
    }

    /**
     * A rejected or failed delete arrives as success(false) rather than as a failure, because
     * delete catches errors itself.
     */
    suspend fun deleteAsync(appId: String): Result<Boolean> = try {
        Result.success(delete(appId))
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (t: Throwable) {
        Result.failure(t)
    }

    companion object {
        private const val TAG = "PlatformProfileNetwork"
        /**
         * Resolves the instance from Koin's root scope on each call, so Koin must be started with
         * a PlatformProfileNetwork definition or get throws.
         */
        @OptIn(org.koin.core.annotation.KoinInternalApi::class)
        fun shared(): PlatformProfileNetwork =
            KoinPlatform.getKoin().scopeRegistry.rootScope.get<PlatformProfileNetwork>()
    }
}
