/*
 * Lists the states a data deletion request can be in; each constant serializes under its own name,
 * also held in value.
 */
package com.seldaro.core.feature.compliance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DataDeletionStatus(val value: String) {
    /**
     * Default status of a new DataDeletionRequest.
     */
    @SerialName("PENDING")
    PENDING("PENDING"),

    @SerialName("PROCESSING")
    PROCESSING("PROCESSING"),

    @SerialName("COMPLETED")
    COMPLETED("COMPLETED"),

    @SerialName("REJECTED")
    REJECTED("REJECTED"),
}
