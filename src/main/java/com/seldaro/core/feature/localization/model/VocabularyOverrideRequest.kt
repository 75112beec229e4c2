/*
 * Serializable request carrying one business's vocabulary overrides for a locale. Absent JSON
 * fields take their defaults, with locale falling back to "en".
 */
package com.seldaro.core.feature.localization.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VocabularyOverrideRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("locale")
    val locale: String = "en",
    /** key -> value. */
    @SerialName("terms")
    val terms: Map<String, String> = emptyMap(),
)
