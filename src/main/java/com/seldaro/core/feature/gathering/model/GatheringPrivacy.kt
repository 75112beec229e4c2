/*
 * Serializable visibility levels for a gathering.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GatheringPrivacy {
    /**
     * Each SerialName is fixed text, so the encoded value stays the same even if the Kotlin
     * constant is renamed.
     */
    @SerialName("PUBLIC")      PUBLIC,
    @SerialName("PRIVATE")     PRIVATE,
    @SerialName("INVITE_ONLY") INVITE_ONLY,
}
