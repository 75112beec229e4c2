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

/**
 * Internal API; callers outside the SDK should use IProgramNetwork.
 */
@InternalSeldaroApi
class ProgramNetwork : BaseNetwork(), IProgramNetwork {

    companion object {
        private const val TAG = "ProgramNetwork"
        private const val BASE_PATH = "/api/program/"
    }

    override suspend fun reviewAsync(request: ReviewSubmissionRequest): Result<ProgramSubmissionResponse> {
        // The key is created once per call, outside the request block, so every retry or
        // re-execution of the block sends the same Idempotency-Key and the server can treat them
        // as one submission.
        val idempotencyKey = IdempotencyKey.fresh()
        // safeApiCall reads the capped body, maps HTTP/network errors and decodes the response
        return safeApiCall<ProgramSubmissionResponse>(TAG, "review", decoder) {
            val urlString = SeldaroConfig.shared().getRestApiEndPointFor(BASE_PATH, "review")
            seldaroClient.post(urlString) {
                contentType(ContentType.Application.Json)
                // Dropping this header would let a repeated send create a duplicate review on the
                // server.
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope("ProgramNetwork", "review", { r -> "Success: " + r.message }, { r -> "Failure: " + r.message })
    }
}
