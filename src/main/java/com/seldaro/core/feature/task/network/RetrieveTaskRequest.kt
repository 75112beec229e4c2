/*
 * Carries the filters for a task list request as a kotlinx-serializable class.
 */
package com.seldaro.core.feature.task.network

import kotlinx.serialization.Serializable

/**
 * Every string filter defaults to empty, and page and limit default to null.
 */
@Serializable
data class RetrieveTaskRequest(
    val userId: String = "",
    val status: String = "",
    val parentTaskId: String = "",
    val projectId: String = "",
    val businessId: String = "",
    val page: Int? = null,
    val limit: Int? = null,
    val scope: String = "", // TaskListScope.*
)
