/*
 * Holds the string constants used for a task request's scope field.
 */
package com.seldaro.core.feature.task.network

/** Values for `RetrieveTaskRequest.scope`. */
object TaskListScope {
    const val ALL = "ALL"
    const val OWNED = "OWNED"
    const val ASSIGNED = "ASSIGNED"
}
