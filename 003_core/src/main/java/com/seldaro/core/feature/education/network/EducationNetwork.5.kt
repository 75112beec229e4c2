package com.seldaro.core.feature.education.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.safeApiCall

import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

private const val TAG = "EducationNetwork"

/**
 * Requests go through the injected client, so its timeouts and plugins apply here.
 */
@InternalSeldaroApi
public class EducationNetwork(
    private val client: HttpClient,
) : BaseNetwork(),
    IEducationNetwork {

    override suspend fun getClassStudentsAsync(request: ClassRequest): Result<ClassStudentsResponse> {
        // A fresh idempotency key per call, sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()

        // A decoded response whose envelope reports an error is turned into a failure.
        return safeApiCall<ClassStudentsResponse>(TAG, "getClassStudents", getDecoder()) {
            // The endpoint is resolved from the shared config on every call rather than cached, so
            // a change to the configured base takes effect on the next request.
            client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/class/", "students")) {
                contentType(ContentType.Application.Json)
                // The key is created once before the request block, so any retry of this block
                // inside safeApiCall reuses the same key instead of minting a new one.
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(
            TAG,
            "getClassStudents",
            { it.ClassStudentResponse.error },
            { it.ClassStudentResponse.message },
        )
    }
}
