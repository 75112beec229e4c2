/*
 * Holds one school's exam and class counts and its class ids, decoded from JSON.
 */
package com.seldaro.core.feature.education.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to zero counts or an empty list.
 */
@Serializable
data class SchoolInfoPayload(
    @SerialName("schoolId")
    val schoolId: String = "",
    @SerialName("totalExams")
    val totalExams: Int = 0,
    @SerialName("classCount")
    val classCount: Int = 0,
    @SerialName("classIds")
    val classIds: List<String> = emptyList(),
)
