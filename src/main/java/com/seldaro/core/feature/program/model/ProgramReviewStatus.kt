/*
 * Enumerates three review states, each encoded by kotlinx.serialization as its SerialName text.
 */
package com.seldaro.core.feature.program.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Review state of a program submission.
 */
@Serializable
enum class ProgramReviewStatus(val value: String) {
    /**
     * The value repeats the serial name, so either gives the same text.
     */
    @SerialName("PENDING")
    PENDING("PENDING"),

    @SerialName("ACCEPTED")
    ACCEPTED("ACCEPTED"),

    @SerialName("REJECTED")
    REJECTED("REJECTED"),
}
