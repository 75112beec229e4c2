/*
 * Defines the JSON request body for creating an exam, with each property's wire key fixed by its
 * kotlinx.serialization SerialName.
 */
package com.seldaro.core.feature.education.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name, businessId and examDate must be given. Whether properties left at their defaults are
 * written to the JSON depends on the Json instance's encodeDefaults setting.
 */
@Serializable
data class CreateExamRequest(
    @SerialName("name")
    val name: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("schoolId")
    val schoolId: String = "",
    @SerialName("classId")
    val classId: String = "",
    @SerialName("subjectId")
    val subjectId: String = "",
    @SerialName("examDate")
    val examDate: Long,
    @SerialName("duration")
    val duration: Int = 0,
    @SerialName("totalMarks")
    val totalMarks: Double = 100.0,
    @SerialName("passingMarks")
    val passingMarks: Double = 33.0,
    @SerialName("description")
    val description: String = ""
)
