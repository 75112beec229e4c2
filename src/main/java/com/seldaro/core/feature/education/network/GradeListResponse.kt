/*
 * Describes a serializable reply that wraps a list of Grade entries with a status and a message.
 */
package com.seldaro.core.feature.education.network

import com.seldaro.core.feature.education.model.Grade
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing payload decodes as an empty list rather than null.
 */
@Serializable
data class GradeListResponse(
    @SerialName("status") val status: String = "SUCCESS",
    @SerialName("message") val message: String = "",
    @SerialName("payload") val payload: List<Grade> = emptyList()
)
