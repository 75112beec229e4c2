package com.seldaro.core.feature.education.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for creating a grade.
 */
@Serializable
data class CreateGradeRequest(
    @SerialName("name")
    val name: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("description")
    val description: String = "",
    @SerialName("minimumMarks")
    val minimumMarks: Double = 0.0,
    @SerialName("maximumMarks")
    val maximumMarks: Double = 100.0,
    @SerialName("displayOrder")
    val displayOrder: Int = 0
)
