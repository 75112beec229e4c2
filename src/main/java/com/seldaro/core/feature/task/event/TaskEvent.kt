/*
 * Constant path segments for task and subtask endpoints, kept beside the shared task API prefix.
 */
package com.seldaro.core.feature.task.event

object TaskEvent {
    const val api = "/api/task/"
    const val create = "create"
    /**
     * Holds the same "list" segment as list below.
     */
    const val retrieve = "list"
    const val get = "get"
    const val list = "list"
    const val update = "update"
    const val delete = "delete"

    const val subtaskAdd = "subtask/add"
    const val subtaskUpdate = "subtask/update"
    const val subtaskDelete = "subtask/delete"
}
