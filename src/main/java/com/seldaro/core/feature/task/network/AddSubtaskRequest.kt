/*
 * Serializable body that adds a subtask to the task named by taskId.
 */
package com.seldaro.core.feature.task.network

import com.seldaro.core.feature.task.model.SubTask
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys still decode; position stays null unless one is given.
 */
@Serializable
data class AddSubtaskRequest(
    @SerialName("taskId") val taskId: String = "",
    @SerialName("subtask") val subtask: SubTask = SubTask(),
    @SerialName("position") val position: Int? = null,
)
