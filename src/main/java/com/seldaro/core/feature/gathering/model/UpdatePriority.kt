/*
 * Four priority levels, each serialized under a name identical to its constant.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UpdatePriority {
    /**
     * SerialName fixes the serialized string, so renaming a constant leaves its wire name
     * unchanged.
     */
    @SerialName("LOW") LOW,
    @SerialName("NORMAL") NORMAL,
    @SerialName("IMPORTANT") IMPORTANT,
    @SerialName("URGENT") URGENT,
}
