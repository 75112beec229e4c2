package com.seldaro.core.feature.education.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request to delete a grade by its id.
 */
@Serializable
data class DeleteGradeRequest(
    @SerialName("id")
    val id: String
)
