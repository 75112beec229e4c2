/*
 * Serializable record pairing a class identifier and school identifier with an exam count.
 */
package com.seldaro.core.feature.education.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing JSON keys decode to empty strings or zero.
 */
@Serializable
data class ClassInfoPayload(
    @SerialName("classId")
    val classId: String = "",
    @SerialName("totalExams")
    val totalExams: Int = 0,
    @SerialName("schoolId")
    val schoolId: String = ""
)
