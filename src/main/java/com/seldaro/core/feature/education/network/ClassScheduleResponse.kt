/*
 * Wraps a schedule reply as a status, plus an optional message and an optional list of exam items.
 */
package com.seldaro.core.feature.education.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing payload key leaves null, which is distinct from an empty list.
 */
@Serializable
data class ClassScheduleResponse(
    @SerialName("status") val status: String = "",
    @SerialName("message") val message: String? = null,
    @SerialName("payload") val payload: List<ClassScheduleItem>? = null
)
