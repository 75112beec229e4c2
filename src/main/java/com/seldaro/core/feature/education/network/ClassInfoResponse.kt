/*
 * Serializable response wrapper carrying a status string, an optional message and optional class
 * details.
 */
package com.seldaro.core.feature.education.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent message or payload keys decode as null.
 */
@Serializable
data class ClassInfoResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String? = null,
    @SerialName("payload")
    val payload: ClassInfoPayload? = null
)
