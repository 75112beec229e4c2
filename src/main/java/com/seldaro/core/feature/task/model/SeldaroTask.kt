/*
 * Describes a task record that kotlinx.serialization can encode and decode, each property under a
 * key equal to its own name.
 */
package com.seldaro.core.feature.task.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that lacks any key still builds an object:
 * strings become empty, status IN_PROGRESS, priority MEDIUM, progress and isDeleted zero, subtasks
 * an empty list. Dates, ids and attachments stay plain strings, and nothing here checks their
 * format or the range of progress.
 */
@Serializable
data class SeldaroTask(
    @SerialName("title") val title: String = "",
    @SerialName("description") val description: String = "",
    @SerialName("assignedTo") val assignedTo: String = "",
    @SerialName("assignedBy") val assignedBy: String = "",
    @SerialName("startDate") val startDate: String = "",
    @SerialName("dueDate") val dueDate: String = "",
    @SerialName("status") val status: TaskStatus = TaskStatus.IN_PROGRESS,
    @SerialName("priority") val priority: TaskPriority = TaskPriority.MEDIUM,
    @SerialName("subtasks") val subtasks: List<SubTask> = emptyList(),
    @SerialName("subtaskIds") val subtaskIds: String = "",
    @SerialName("parentTaskId") val parentTaskId: String = "",
    @SerialName("progress") val progress: Int = 0,
    @SerialName("projectId") val projectId: String = "",
    @SerialName("businessId") val businessId: String = "",
    @SerialName("attachments") val attachments: String = "",
    @SerialName("isDeleted") val isDeleted: Int = 0
): BaseDataClass()
