package com.seldaro.core.feature.task.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One checklist step of a task; its id is the subtaskId that DeleteSubtaskRequest names.
 */
@Serializable
data class SubTask(
    @SerialName("title") val title: String = "",
    @SerialName("isCompleted") val isCompleted: Boolean = false,
) : BaseDataClass()
