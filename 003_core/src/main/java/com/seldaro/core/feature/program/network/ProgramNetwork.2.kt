package com.seldaro.core.feature.program.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.safeApiCall
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

@InternalSeldaroApi
class ProgramNetwork : BaseNetwork(), IProgramNetwork {

    private companion object {
        const val TAG = "ProgramNetwork"
    }

    /** POST /api/program/update */
    override suspend fun updateAsync(request: UpdateProgramRequest): Result<ProgramResponse> {
        // A fresh key per call, sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()
        // The key is created outside this block, so any retry made inside safeApiCall would send
        // the same key and be treated as the same update.
        val raw = safeApiCall<ProgramResponse>(tag = TAG, method = "update", json = decoder) {
            seldaroClient.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "update")) {
                contentType(ContentType.Application.Json)
                // Header name must match what the server checks for deduplication.
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }
        // A transport success can still carry an error envelope; this turns a response whose
        // status and errorMessage signal failure into a failed Result, so callers see one failure
        // path.
        return raw.failOnErrorEnvelope(TAG, "update", { it.status }, { it.errorMessage })
    }
}
