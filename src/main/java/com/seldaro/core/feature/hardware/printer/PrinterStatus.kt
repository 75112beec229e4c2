/*
 * Lists the states a printer can report, each carrying a string value equal to its name, which is
 * also its serialized form.
 */
package com.seldaro.core.feature.hardware.printer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * PrinterService.checkStatus returns one of these six states.
 */
@Serializable
@Deprecated("Moved to com.seldaro.printing (sdk/printing); this copy is unregistered and will be removed after apps migrate off hardwareModule", level = DeprecationLevel.WARNING)
enum class PrinterStatus(val value: String) {
  @SerialName("CONNECTED") CONNECTED("CONNECTED"),
  @SerialName("DISCONNECTED") DISCONNECTED("DISCONNECTED"),
  @SerialName("ERROR") ERROR("ERROR"),
  @SerialName("OUT_OF_PAPER") OUT_OF_PAPER("OUT_OF_PAPER"),
  @SerialName("BUSY") BUSY("BUSY"),
  @SerialName("UNKNOWN") UNKNOWN("UNKNOWN"),
}
