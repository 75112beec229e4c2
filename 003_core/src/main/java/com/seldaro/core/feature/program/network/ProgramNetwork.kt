package com.seldaro.core.feature.program.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.safeApiCall
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * ProgramNetwork
 *
 * Network implementation responsible for communicating with the
 * `/api/program/` endpoints.
 */
@InternalSeldaroApi
class ProgramNetwork : BaseNetwork(), IProgramNetwork {

    /**
     * Performs POST /api/program/browse
     *
     * Sends the request with a fresh idempotency key and decodes the program card list.
     */
    override suspend fun browseAsync(request: BrowseProgramRequest): Result<ProgramCardListResponse> {
        // The key is generated once, outside the request block, so every attempt the block makes
        // for this call carries the same key and the server can treat them as one browse.
        val idempotencyKey = IdempotencyKey.fresh()
        // Failures are returned inside the Result rather than thrown; failOnErrorEnvelope then
        // also turns an error envelope in a decoded body into a failure.
        return safeApiCall<ProgramCardListResponse>("ProgramNetwork", "browse", decoder) {
            seldaroClient.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "browse")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(
            "ProgramNetwork",
            "browse",
            { it.browseSummary() },
            { it.browseDetail() }
        )
    }

}
