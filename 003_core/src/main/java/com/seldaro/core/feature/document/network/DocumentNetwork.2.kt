package com.seldaro.core.feature.document.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.rest.BaseNetwork

// Deprecated callback-style wrappers for the template and generated-document operations. Each one
// forwards to its suspending counterpart and reports the outcome through a callback, passing null
// on failure.
@InternalSeldaroApi
class DocumentNetwork : BaseNetwork() {

    /**
     * The suggested replacement drops the callback: callers get the Result back and must handle
     * success and failure themselves.
     */
    @Deprecated(
        message = "Use retrieveTemplateAsync",
        replaceWith = ReplaceWith("retrieveTemplateAsync(request)"),
    )
    /**
     * The callback runs once, inside this suspending call, before it returns. The exception in a
     * failed Result is dropped, so null is the only sign of failure.
     */
    suspend fun retrieveTemplate(
        request: RetrieveDocumentTemplateRequest,
        onResult: (DocumentTemplateResponse?) -> Unit,
    ) = retrieveTemplateAsync(request).fold(onSuccess = { onResult(it) }, onFailure = { onResult(null) })

    @Deprecated(
        message = "Use retrieveAllTemplatesAsync",
        replaceWith = ReplaceWith("retrieveAllTemplatesAsync(request)"),
    )
    /**
     * A failed request gives null, not an empty list, so callers can tell "no templates" apart
     * from a failure.
     */
    suspend fun retrieveAllTemplates(
        request: RetrieveAllDocumentTemplatesRequest,
        onResult: (DocumentTemplateListResponse?) -> Unit,
    ) = retrieveAllTemplatesAsync(request).fold(onSuccess = { onResult(it) }, onFailure = { onResult(null) })

    @Deprecated(
        message = "Use deleteTemplateAsync",
        replaceWith = ReplaceWith("deleteTemplateAsync(request)"),
    )
    /**
     * Even a delete reports the template response on success, and null on any failure.
     */
    suspend fun deleteTemplate(
        request: DeleteDocumentTemplateRequest,
        onResult: (DocumentTemplateResponse?) -> Unit,
    ) = deleteTemplateAsync(request).fold(onSuccess = { onResult(it) }, onFailure = { onResult(null) })

    // ----- Generation -----

    @Deprecated(
        message = "Use generateAsync",
        replaceWith = ReplaceWith("generateAsync(request)"),
    )
    /**
     * The generated document is passed straight through, with no retry or further checks here.
     */
    suspend fun generate(
        request: GenerateDocumentRequest,
        onResult: (GeneratedDocumentResponse?) -> Unit,
    ) = generateAsync(request).fold(onSuccess = { onResult(it) }, onFailure = { onResult(null) })

    @Deprecated(
        message = "Use retrieveGeneratedAsync",
        replaceWith = ReplaceWith("retrieveGeneratedAsync(request)"),
    )
    suspend fun retrieveGenerated(
        request: RetrieveGeneratedDocumentRequest,
        onResult: (GeneratedDocumentResponse?) -> Unit,
    ) = retrieveGeneratedAsync(request).fold(onSuccess = { onResult(it) }, onFailure = { onResult(null) })

    @Deprecated(
        message = "Use retrieveAllGeneratedAsync",
        replaceWith = ReplaceWith("retrieveAllGeneratedAsync(request)"),
    )
    suspend fun retrieveAllGenerated(
        request: RetrieveAllGeneratedDocumentsRequest,
        onResult: (GeneratedDocumentListResponse?) -> Unit,
    ) = retrieveAllGeneratedAsync(request).fold(onSuccess = { onResult(it) }, onFailure = { onResult(null) })
}
