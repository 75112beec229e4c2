/*
 * Sends program-submission requests to the REST API as JSON POSTs, each carrying a new idempotency
 * key made once per method call. Listing wraps its call in safeApiCall and then
 * failOnErrorEnvelope, so a decoded response carrying an error code and message still ends as a
 * failed Result. Deletion wraps its POST in launchting.
 */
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
 * Program + submission operations.
 */
@InternalSeldaroApi
class ProgramNetwork : BaseNetwork(), IProgramNetwork {

    // region Programs

    // endregion

    // region Program submissions

    override suspend fun listSubmissionsAsync(request: ListSubmissionsRequest): Result<ProgramSubmissionListResponse> {
        // The key is created outside the request block, so if that block ran more than once, every
        // run would send the same key.
        val key = IdempotencyKey.fresh()
        return safeApiCall<ProgramSubmissionListResponse>("ProgramNetwork", "listSubmissions", decoder) { seldaroClient.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "submissions/list")) {
            contentType(ContentType.Application.Json)
            header("Idempotency-Key", key)
            setBody(request)
        } }.failOnErrorEnvelope("ProgramNetwork", "listSubmissions", { it.errorCode }, { it.errorMessage })
    }

    override fun deleteForUserAsync(submissionId: String): Result<Unit> {
        val key = IdempotencyKey.fresh()
        return launchting {
            seldaroClient.post(endPointFor("submissions/delete")) {
                contentType(ContentType.Application.Json)
                header(IdempotencyKey.HEADER, key)
                setBody(ProgramSubmissionIdRequest(submissionId))
            }
            // Ends the block with Unit so the response is dropped and the block yields Unit,
            // matching Result<Unit>.
            Unit
        }
    }

    // endregion

    // region Referrals

}
