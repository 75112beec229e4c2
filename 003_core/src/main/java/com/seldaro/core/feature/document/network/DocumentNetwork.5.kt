package com.seldaro.core.feature.document.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork

import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

@InternalSeldaroApi
internal class DocumentNetwork(private val client: HttpClient) : BaseNetwork() {

    /**
     * POST /api/document/config/retrieve. Body: RetrieveDocumentConfigRequest. Fetches the
     * supported/required document list.
     */
    suspend fun retrieveConfigAsync(
        request: RetrieveDocumentConfigRequest,
    ): Result<DocumentConfigListResponse> {
        // The key is created once, outside the request block, so any resend of this call's body
        // inside safeApiCall carries the same Idempotency-Key.
        val idempotencyKey = IdempotencyKey.fresh()
        // A response that decodes but carries an error envelope still fails the Result; the first
        // lambda builds the message from errorMessage, the second is used when no envelope detail
        // is available.
        return failOnErrorEnvelope(
            safeApiCall<DocumentConfigListResponse>("DocumentNetwork", "retrieveConfig", getDecoder()) {
                client.post(
                    SeldaroConfig.shared().getRestApiEndPointFor("/api/document", "/config/retrieve")
                ) {
                    // The JSON content type must be set before setBody so the request object is
                    // serialized as JSON.
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
            },
            "DocumentNetwork",
            "retrieveConfig",
            { it ->
                "Server important data is missing: ${it.errorMessage ?: "unknown error"}"
            },
            {
                "Server important data missing"
            }
        )
    }
}
