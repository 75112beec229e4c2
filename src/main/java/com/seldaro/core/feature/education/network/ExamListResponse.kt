package com.seldaro.core.feature.education.network

import com.seldaro.core.feature.education.model.Exam
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * API response carrying a status, a message and a list of exams.
 */
@Serializable
data class ExamListResponse(
    @SerialName("status")
    val status: String = "SUCCESS",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<Exam> = emptyList()
)
