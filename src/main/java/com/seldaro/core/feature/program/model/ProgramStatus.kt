/*
 * Lists the four program statuses, each carrying its serialized name as a string value.
 */
package com.seldaro.core.feature.program.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each constant's value repeats its serial name.
 */
@Serializable
enum class ProgramStatus(val value: String) {
    @SerialName("DRAFT") DRAFT("DRAFT"),
    @SerialName("PUBLISHED") PUBLISHED("PUBLISHED"),
    @SerialName("CLOSED") CLOSED("CLOSED"),
    @SerialName("ARCHIVED") ARCHIVED("ARCHIVED");
}
