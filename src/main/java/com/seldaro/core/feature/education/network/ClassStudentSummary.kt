/*
 * Holds one exam record decoded from JSON: id, name, subject and the total and passing marks.
 */
package com.seldaro.core.feature.education.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the JSON decode as empty strings or zero instead
 * of failing.
 */
@Serializable
data class ClassStudentSummary(
    @SerialName("examId")
    val examId: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("subjectId")
    val subjectId: String = "",
    @SerialName("totalMarks")
    val totalMarks: Double = 0.0,
    @SerialName("passingMarks")
    val passingMarks: Double = 0.0
)
