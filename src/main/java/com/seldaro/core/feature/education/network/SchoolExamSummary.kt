/*
 * Holds one exam decoded from JSON, tied to a class and a subject by id.
 */
package com.seldaro.core.feature.education.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a missing key decodes as an empty string.
 */
@Serializable
data class SchoolExamSummary(
    @SerialName("examId")
    val examId: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("classId")
    val classId: String = "",
    @SerialName("subjectId")
    val subjectId: String = "",
)
