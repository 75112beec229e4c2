/*
 * Wraps a JSON reply made of a status string, an optional message and an optional list of
 * ClassStudentSummary records.
 */
package com.seldaro.core.feature.education.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent payload key decodes as null rather than an empty list.
 */
@Serializable
data class ClassStudentsResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String? = null,
    @SerialName("payload")
    val payload: List<ClassStudentSummary>? = null
)
