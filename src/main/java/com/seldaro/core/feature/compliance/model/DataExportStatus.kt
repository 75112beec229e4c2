/*
 * Lists the stages a data export can be in; each constant serializes to its upper-case name.
 */
package com.seldaro.core.feature.compliance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DataExportStatus(val value: String) {
    /**
     * The value string matches each serial name, so both give the same text.
     */
    @SerialName("PENDING") PENDING("PENDING"),
    @SerialName("PROCESSING") PROCESSING("PROCESSING"),
    @SerialName("READY") READY("READY"),
    @SerialName("DOWNLOADED") DOWNLOADED("DOWNLOADED"),
    @SerialName("EXPIRED") EXPIRED("EXPIRED")
}
