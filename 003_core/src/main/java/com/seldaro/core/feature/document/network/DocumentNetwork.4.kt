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

/**
 * Network layer for the doc-service admin-config feature-flag control plane.
 *
 * Endpoints:
 *
 *  - [updateConfigAsync]    — POST `/api/document/config/update`
 *  - [analysisConfigAsync]  — `/api/document/config/analysis`
 *  - [extensionsConfigAsync]— `/api/document/config/extensions`
 *
 * The host + path-prefix come from [SeldaroConfig].
 *
 * INTERNAL — admin-config surface gated behind `@InternalSeldaroApi`.
 */
@InternalSeldaroApi
class DocumentNetwork(
    private val client: HttpClient,
) : BaseNetwork() {

    suspend fun updateConfigAsync(
        request: UpdateDocumentConfigRequest,
    ): Result<DocumentConfigResponse> {
        val path = "/config/update"
        val tag = "DocumentNetwork"
        val method = "updateConfig"
        // A fresh key per call, sent as the Idempotency-Key header
        val idempotencyKey = IdempotencyKey.fresh()

        // A successful HTTP result is still checked against the body's errorCode and errorMessage,
        // so an error envelope can come back as a failure.
        return safeApiCall<DocumentConfigResponse>(tag, method, decoder) {
            client.post(SeldaroConfig.shared().getRestApiEndPointFor(DOCUMENT_HOST, path)) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(tag, method, { it.errorCode }, { it.errorMessage })
    }
    
    /**
     * The caller chooses T; AnalysisDocumentConfigResponse is passed separately as the envelope
     * type used for error handling.
     */
    suspend fun <T : Any> analysisConfigAsync(
        request: AnalysisDocumentConfigRequest,
    ): Result<T> {
        val path = "/config/analysis"
        val tag = "DocumentNetwork"
        val method = "analysisConfig"

        return performWithCatchingEnvelopeHandling<AnalysisDocumentConfigRequest, T, AnalysisDocumentConfigResponse>(
            tag = tag,
            onErrorMessage = "Current Method: $method",
        ) {
            // The URL is resolved inside the block, so it uses whatever SeldaroConfig.shared()
            // holds when the request runs.
            val url = SeldaroConfig.shared().getRestApiEndPointFor(DOCUMENT_HOST, path)
            buildTypedRequest<AnalysisDocumentConfigRequest, T>(
                url = url,
                tag = tag,
                method = method,
                updateDetails = request,
            )
        }
    }
    
    /**
     * Same shape as analysisConfigAsync, using DocumentExtensionsConfigResponse as the envelope
     * type.
     */
    suspend fun <T : Any> extensionsConfigAsync(
        request: DocumentExtensionsConfigRequest,
    ): Result<T> {
        val path = "/config/extensions"
        val tag = "DocumentNetwork"
        val method = "extensionsConfig"
        
        return performWithCatchingEnvelopeHandling<DocumentExtensionsConfigRequest, T, DocumentExtensionsConfigResponse>(
            tag = tag,
            onErrorMessage = "Current Method: $method",
        ) {
            val url = SeldaroConfig.shared().getRestApiEndPointFor(DOCUMENT_HOST, path)
            buildTypedRequest<DocumentExtensionsConfigRequest, T>(
                url = url,
                tag = tag,
                method = method,
                updateDetails = request,
            )
        }
    }
    
    companion object {

        /**
         * Prefix joined with each method's path by getRestApiEndPointFor, giving
         * `/api/document/config/update` for updateConfigAsync.
         */
        private const val DOCUMENT_HOST = "/api/document"
    }
}
