/*
 * Lifecycle states of a gathering, where each serial name fixes the JSON string so renaming a
 * constant leaves the wire value unchanged.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GatheringStatus {
    @SerialName("DRAFT") DRAFT,
    @SerialName("LIVE") LIVE,
    @SerialName("COMPLETED") COMPLETED,
    @SerialName("ARCHIVED") ARCHIVED
}
