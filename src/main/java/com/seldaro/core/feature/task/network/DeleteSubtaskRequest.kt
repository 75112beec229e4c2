/*
 * Serializable body naming one subtask, by subtaskId, within the task given by taskId.
 */
package com.seldaro.core.feature.task.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteSubtaskRequest(
    @SerialName("taskId") val taskId: String = "",
    @SerialName("subtaskId") val subtaskId: String = "",
)
