/*
 * Holds the string fields of a task retrieval request, and kotlinx.serialization writes each one
 * under a JSON key of the same name.
 */
package com.seldaro.core.feature.task.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so a request can be built with only some fields set.
 */
@Serializable
data class RetrieveTaskRequest(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("status")
    val status: String = "",
    @SerialName("parentTaskId")
    val parentTaskId: String = "",
    @SerialName("projectId")
    val projectId: String = "",
    @SerialName("businessId")
    val businessId: String = ""
)
