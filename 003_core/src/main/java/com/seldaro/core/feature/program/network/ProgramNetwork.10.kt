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

    override suspend fun submitAsync(request: SubmitProofRequest): Result<ProgramSubmissionResponse> {
        // A new key for every call, sent so the server can recognise a repeated submission.
        val idempotencyKey = IdempotencyKey.fresh()
        val raw = safeApiCall<ProgramSubmissionResponse>(
            tag = "ProgramNetwork", method = "submit", json = decoder
        ) {
            // The endpoint is resolved inside the call block, so a configuration failure here is
            // handled by safeApiCall rather than thrown to the caller.
            val url = SeldaroConfig.shared().getRestApiEndPointFor(
                "/api/program/", "submit"
            )
            seldaroClient.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }
        // A decoded 2xx body can still carry an error envelope; turn that into a failure.
        return raw.failOnErrorEnvelope(
            tag = "ProgramNetwork", method = "submit",
            statusOf = { it.statusIndicator?.status },
            messageOf = { it.message },
        )
    }
}
