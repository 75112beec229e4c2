/*
 * Models one exam entry of a class schedule, decoded from JSON.
 */
package com.seldaro.core.feature.education.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each default lets decoding proceed when that key is absent.
 */
@Serializable
data class ClassScheduleItem(
    @SerialName("examId") val examId: String = "",
    @SerialName("name") val name: String = "",
    @SerialName("examDate") val examDate: Long = 0L,
    @SerialName("duration") val duration: Int = 0,
    @SerialName("subjectId") val subjectId: String = ""
)
