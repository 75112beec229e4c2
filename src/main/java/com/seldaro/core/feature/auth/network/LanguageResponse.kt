/*
 * Carries a serialized status string and an optional Localization payload.
 */
package com.seldaro.core.feature.auth.network

import com.seldaro.core.feature.locale.Localization
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the JSON omits a field, status falls back to an empty string and payload to null.
 */
@Serializable
data class LanguageResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("payload")
    val payload: Localization? = null
)
