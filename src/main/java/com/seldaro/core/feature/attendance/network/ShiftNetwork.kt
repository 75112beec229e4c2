package com.seldaro.core.feature.attendance.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.feature.attendance.model.Shift
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.safeApiCall
import com.seldaro.core.network.rest.seldaroClient
import com.seldaro.core.network.unwrapEnvelope
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Shift management network — create, retrieve, update and delete shifts.
 *
 * All endpoints send a **POST** to `/api/shift/{route}` with the JSON request
 * body and a fresh `Idempotency-Key` header.
 *
 * @param client Ktor [HttpClient]; defaults to the shared [seldaroClient].
 */
@InternalSeldaroApi
class ShiftNetwork(
    private val client: HttpClient = seldaroClient,
) : BaseNetwork(), IShiftNetwork {

    companion object {
        private const val TAG = "ShiftNetwork"

        /**
         * Resolves the instance from SeldaroKoin, so ShiftNetwork must be registered there or this
         * call throws.
         */
        fun shared(): ShiftNetwork = SeldaroKoin.get<ShiftNetwork>()
    }

    // ─── Shift create ──────────────────────────────────────────────────────────

    /** Creates a shift and passes the created [Shift] on success, `null` otherwise. */
    @Deprecated("Collapses every failure to null; use createAsync, which returns a typed ApiError")
    override suspend fun create(
        request: CreateShiftRequest,
        onResult: (Shift?) -> Unit,
    ) {
        // Exactly one of onSuccess and onFailure runs, so onResult is called once per call, with
        // null for any failure.
        createAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    // ─── Shift retrieve ────────────────────────────────────────────────────────

    /** Retrieves shifts and passes them on success, an empty list otherwise. */
    @Deprecated("Collapses every failure to an empty list; use retrieveAsync, which returns a typed ApiError")
    override suspend fun retrieve(
        request: RetrieveShiftRequest,
        onResult: (List<Shift>) -> Unit,
    ) {
        // An empty list means either failure or no matching shifts; callers that need to tell them
        // apart should use retrieveAsync.
        retrieveAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(emptyList()) }
    }

    // ─── Shift update ──────────────────────────────────────────────────────────

    /** Updates a shift and passes the refreshed [Shift] on success, `null` otherwise. */
    @Deprecated("Collapses every failure to null; use updateAsync, which returns a typed ApiError")
    override suspend fun update(request: UpdateShiftRequest, onResult: (Shift?) -> Unit) {
        updateAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    // ─── Shift delete ──────────────────────────────────────────────────────────

    /** Deletes a shift and passes `true` on success, `false` otherwise. */
    @Deprecated("Collapses every failure to false; use deleteAsync, which returns a typed ApiError")
    override suspend fun delete(request: DeleteShiftRequest, onResult: (Boolean) -> Unit) {
        // The response body is ignored; true only means deleteAsync returned a success.
        deleteAsync(request)
            .onSuccess { onResult(true) }
            .onFailure { onResult(false) }
    }

    // ─── Async (typed-error) interfaces ─────────────────────────────────────────

    override suspend fun createAsync(request: CreateShiftRequest): Result<Shift> =
        postEnvelope<CreateShiftRequest, CreateShiftResponse>("/create", "create", request)
            .unwrapEnvelope(
                tag = TAG, method = "create", statusOf = { it.status },
                messageOf = { it.message?.ifBlank { null } },
                payloadOf = { it.payload },
            )

    /**
     * A blank server message counts as no message, as in the other typed calls.
     */
    override suspend fun retrieveAsync(request: RetrieveShiftRequest): Result<List<Shift>> =
        postEnvelope<RetrieveShiftRequest, RetrieveShiftResponse>("/retrieve", "retrieve", request)
            .unwrapEnvelope(
                tag = TAG, method = "retrieve", statusOf = { it.status },
                messageOf = { it.message?.ifBlank { null } },
                payloadOf = { it.payload },
            )

    override suspend fun updateAsync(request: UpdateShiftRequest): Result<Shift> =
        postEnvelope<UpdateShiftRequest, UpdateShiftResponse>("/update", "update", request)
            .unwrapEnvelope(
                tag = TAG, method = "update", statusOf = { it.status },
                messageOf = { it.message?.ifBlank { null } },
                payloadOf = { it.payload },
            )

    /**
     * Delete checks only the envelope status and returns the whole envelope, since no payload is
     * unwrapped here.
     */
    override suspend fun deleteAsync(request: DeleteShiftRequest): Result<DeleteShiftResponse> =
        postEnvelope<DeleteShiftRequest, DeleteShiftResponse>("/delete", "delete", request)
            .failOnErrorEnvelope(
                tag = TAG, method = "delete", statusOf = { it.status },
                messageOf = { it.message?.ifBlank { null } },
            )

    /** POSTs [body] as JSON to `/api/shift{route}` and decodes the response envelope as [E]. */
    private suspend inline fun <reified B, reified E> postEnvelope(
        route: String,
        method: String,
        body: B,
    ): Result<E> {
        // The key is made once per call, before the request block, so every run of that block
        // sends the same key while each new call gets a fresh one.
        val idempotencyKey = IdempotencyKey.fresh()
        return safeApiCall<E>(TAG, method, decoder) {
            client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/shift", route)) {
                // The JSON content type tells the client how to serialise the body passed to
                // setBody.
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(body)
            }
        }
    }
}
