/*
 * Holds a decoded task list body: the task model objects along with separate count and total
 * values.
 */
package com.seldaro.core.feature.task.network

import com.seldaro.core.feature.task.model.SeldaroTask
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the JSON lacks a key, the property decodes to an empty list or zero instead of failing.
 */
@Serializable
data class TaskListPayload(
    @SerialName("tasks")
    val tasks: List<SeldaroTask> = emptyList(),
    @SerialName("count")
    val count: Int = 0,
    @SerialName("total")
    val total: Long = 0L
)
