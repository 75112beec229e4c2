/*
 * Enumerates four enrollment states, each encoded by kotlinx.serialization as its SerialName text.
 */
package com.seldaro.core.feature.program.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Enrollment state of a user in a program.
 */
@Serializable
enum class ProgramEnrollmentStatus(val value: String) {
    /**
     * The serial name and the value hold the same string, so both give identical text.
     */
    @SerialName("JOINED")
    JOINED("JOINED"),

    @SerialName("ACTIVE")
    ACTIVE("ACTIVE"),

    @SerialName("COMPLETED")
    COMPLETED("COMPLETED"),

    @SerialName("ABANDONED")
    ABANDONED("ABANDONED"),
}
