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
 * Program endpoints. Enrollment posts with an idempotency key, reads the reply
 * and turns any failure into a result.
 */
@InternalSeldaroApi
class ProgramNetwork : BaseNetwork(), IProgramNetwork {
    private val TAG = "ProgramNetwork"

    /**
     * This is the shared program base path. Enrollment adds "enroll" to it through
     * getRestApiEndPointFor.
     */
    private val API_GET_PROGRAMS_LIST = "/api/program/"

    override suspend fun enrollAsync(request: ProgramIdRequest): Result<ProgramEnrollmentResponse> {
        // Sent as Idempotency-Key so a repeated request is not enrolled twice.
        val idempotencyKey = IdempotencyKey.fresh()
        // The key is taken once, outside this block, so every send of this one enrollment carries
        // the same key. A key made inside the block would change on each send and could let a
        // repeated request enroll twice.
        return safeApiCall<ProgramEnrollmentResponse>(TAG, "enroll", decoder) {
            val url = SeldaroConfig.shared().getRestApiEndPointFor(API_GET_PROGRAMS_LIST, "enroll")
            seldaroClient.post(url) {
                // The body is sent as JSON so that setBody serializes the request object.
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(
            "ProgramNetwork",
            "enroll",
            { it.status },
            { it.message },
        )
    }
}
