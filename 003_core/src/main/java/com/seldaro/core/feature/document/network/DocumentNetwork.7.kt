package com.seldaro.core.feature.document.network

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

@InternalSeldaroApi
class DocumentNetwork(
    private val client: HttpClient,
) : BaseNetwork() {
    suspend fun createTemplateAsync(request: CreateDocumentTemplateRequest): Result<DocumentTemplateResponse> {
        // The key is generated once, before the call, so every send of this request carries the
        // same Idempotency-Key and the server can treat resends as one creation.
        val idempotencyKey = IdempotencyKey.fresh()
        return safeApiCall<DocumentTemplateResponse>("DocumentNetwork", "createTemplate", decoder) {
            client
                .post(SeldaroConfig.shared().getRestApiEndPointFor("/api/document", "/template/create")) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
        }.failOnErrorEnvelope(
            "DocumentNetwork",
            "createTemplate",
            { it.status ?: it.message ?: "Template created" },
            { it.message ?: "Failed to create template" },
        )
    }
}
