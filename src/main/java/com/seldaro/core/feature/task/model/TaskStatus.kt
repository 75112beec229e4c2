package com.seldaro.core.feature.task.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Progress state of a task. */
@Serializable
enum class TaskStatus {
    /**
     * The wire values are pinned by SerialName, so renaming a constant in Kotlin does not change
     * the payloads.
     */
    @SerialName("TODO") TODO,
    @SerialName("IN_PROGRESS") IN_PROGRESS,
    @SerialName("COMPLETED") COMPLETED,
    @SerialName("CANCELLED") CANCELLED,
}
