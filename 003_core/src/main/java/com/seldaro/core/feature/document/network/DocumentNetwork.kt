package com.seldaro.core.feature.document.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.getSeldaroClient
import io.ktor.client.HttpClient

/*
 * The deprecated callback-style wrappers below delegate to the matching async request
 * functions and pass null to the callback when the request fails.
 */
@InternalSeldaroApi
class DocumentNetwork(private val client: HttpClient = getSeldaroClient()) : BaseNetwork() {

    companion object {
        /**
         * Unused in the shown wrappers.
         */
        private const val TAG = "DocumentNetwork"
    }

    /**
     * ReplaceWith drops the callback, so a migrated call site must handle the returned value
     * itself instead of relying on onResult.
     */
    @Deprecated("Use createConfigAsync", ReplaceWith("createConfigAsync(request)"))
    suspend fun createConfig(
        request: CreateDocumentConfigRequest,
        onResult: (DocumentConfigResponse?) -> Unit
    ) {
        // The failure branch ignores its argument, so the cause is lost here. Callers that need to
        // tell failure types apart must use the async function. Either way onResult runs exactly
        // once, after the request has finished.
        createConfigAsync(request).fold({ onResult(it) }, { onResult(null) })
    }

    @Deprecated("Use updateConfigAsync", ReplaceWith("updateConfigAsync(request)"))
    suspend fun updateConfig(
        request: UpdateDocumentConfigRequest,
        onResult: (DocumentConfigResponse?) -> Unit
    ) {
        updateConfigAsync(request).fold({ onResult(it) }, { onResult(null) })
    }

    @Deprecated("Use retrieveConfigAsync", ReplaceWith("retrieveConfigAsync(request)"))
    suspend fun retrieveConfig(
        request: RetrieveDocumentConfigRequest,
        onResult: (DocumentConfigListResponse?) -> Unit
    ) {
        // A null here means the request failed, not that there are no configs. An empty result
        // still arrives as a DocumentConfigListResponse.
        retrieveConfigAsync(request).fold({ onResult(it) }, { onResult(null) })
    }

    @Deprecated("Use deleteConfigAsync", ReplaceWith("deleteConfigAsync(request)"))
    suspend fun deleteConfig(
        request: DeleteDocumentConfigRequest,
        onResult: (DocumentConfigResponse?) -> Unit
    ) {
        deleteConfigAsync(request).fold({ onResult(it) }, { onResult(null) })
    }

    @Deprecated("Use createTemplateAsync", ReplaceWith("createTemplateAsync(request)"))
    suspend fun createTemplate(
        request: CreateDocumentTemplateRequest,
        onResult: (DocumentTemplateResponse?) -> Unit
    ) {
        createTemplateAsync(request).fold({ onResult(it) }, { onResult(null) })
    }

    @Deprecated("Use updateTemplateAsync", ReplaceWith("updateTemplateAsync(request)"))
    suspend fun updateTemplate(
        request: UpdateDocumentTemplateRequest,
        onResult: (DocumentTemplateResponse?) -> Unit
    ) {
        updateTemplateAsync(request).fold({ onResult(it) }, { onResult(null) })
    }

}
