package com.seldaro.core.feature.education.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request model for retrieving exams
 */

@Serializable
data class RetrieveExamRequest(
    @SerialName("businessId") val businessId: String,
    @SerialName("examId") val examId: String? = null,
    @SerialName("schoolId") val schoolId: String? = null,
    @SerialName("classId") val classId: String? = null
)
