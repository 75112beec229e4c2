package com.seldaro.core.feature.task.network

/** Names of task fields that can be cleared. */
object TaskClearField {
    /**
     * Values are the field names as strings, so renaming a task property here must match its
     * serialized name.
     */
    const val DESCRIPTION = "description"
    const val DUE_DATE = "dueDate"
    const val START_DATE = "startDate"
    const val ASSIGNED_TO = "assignedTo"
    const val PROJECT_ID = "projectId"
    const val PARENT_TASK_ID = "parentTaskId"
    const val SUBTASKS = "subtasks"
}
