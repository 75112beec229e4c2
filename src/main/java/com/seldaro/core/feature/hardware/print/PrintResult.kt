/*
 * Lists the outcomes a print call can report; each constant's string value and serialized name
 * both match its own name.
 */
package com.seldaro.core.feature.hardware.print

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Outcome of a [PlatformPrintService.printHtml] call. */
@Serializable
enum class PrintResult(val value: String) {
    @SerialName("SUCCESS") SUCCESS("SUCCESS"),
    @SerialName("CANCELLED") CANCELLED("CANCELLED"),
    @SerialName("ERROR") ERROR("ERROR"),
    /**
     * The JVM service returns this when Desktop support is unavailable.
     */
    @SerialName("NOT_SUPPORTED") NOT_SUPPORTED("NOT_SUPPORTED")
}
