package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload holds the preview of the gathering a join code opens, null when absent. */
@Serializable
data class WeddingPreviewResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: WeddingPreview? = null,
)
