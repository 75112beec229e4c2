package com.seldaro.core.feature.education.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for a grade.
 */
@Serializable
data class GradeRequest(
    @SerialName("gradeId") val gradeId: String? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("businessId") val businessId: String? = null
)
