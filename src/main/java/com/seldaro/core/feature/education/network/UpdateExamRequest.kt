/*
 * Holds an exam's identifiers, date, duration, marks and description as one kotlinx.serialization
 * value.
 */
package com.seldaro.core.feature.education.network

import kotlinx.serialization.Serializable

/**
 * When decoding, id, name, businessId and examDate must be present; any other missing field takes
 * its default, an empty string or null.
 */
@Serializable
data class UpdateExamRequest(
    val id: String,
    val name: String,
    val businessId: String,
    val schoolId: String = "",
    val classId: String = "",
    val subjectId: String = "",
    val examDate: Long,
    val duration: Int? = null,
    val totalMarks: Double? = null,
    val passingMarks: Double? = null,
    val description: String = "",
    val isDeleted: Int? = null
)
