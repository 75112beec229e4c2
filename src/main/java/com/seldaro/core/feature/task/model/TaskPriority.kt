/*
 * Each priority is written and read in JSON under its own constant name: LOW, MEDIUM or HIGH.
 */
package com.seldaro.core.feature.task.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Priority of a task. */
@Serializable
enum class TaskPriority {
    @SerialName("LOW") LOW,
    @SerialName("MEDIUM") MEDIUM,
    @SerialName("HIGH") HIGH,
}
