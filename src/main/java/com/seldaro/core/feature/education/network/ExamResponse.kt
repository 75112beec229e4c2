/*
 * Describes a serializable reply that wraps one optional Exam with a status and a message.
 */
package com.seldaro.core.feature.education.network

import com.seldaro.core.feature.education.model.Exam
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields missing from the input take their declared defaults.
 */
@Serializable
data class ExamResponse(
    @SerialName("status") val status: String = "SUCCESS",
    @SerialName("message") val message: String = "",
    @SerialName("payload") val payload: Exam? = null
)
