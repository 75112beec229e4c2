package com.seldaro.core.feature.document.network

/**
 * The status and message every document envelope carries; the generic config calls read them to
 * fail on an error envelope.
 */
interface DocumentEnvelope {
    /**
     * AnalysisDocumentConfigResponse and DocumentExtensionsConfigResponse default both to empty
     * strings.
     */
    val status: String
    val message: String
}
