package com.seldaro.core.feature.education.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * An exam as CreateExamRequest describes it; every field has a default so a partial payload
 * still decodes.
 */
@Serializable
data class Exam(
    val name: String = "",
    val businessId: String = "",
    val schoolId: String = "",
    val classId: String = "",
    val subjectId: String = "",
    val examDate: Long = 0L,
    val duration: Int = 0,
    val totalMarks: Double = 100.0,
    val passingMarks: Double = 33.0,
    val description: String = "",
) : BaseDataClass()
