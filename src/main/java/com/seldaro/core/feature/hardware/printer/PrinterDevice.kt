/*
 * Holds a printer's display name, address and connection type, serialized under fixed key names.
 */
package com.seldaro.core.feature.hardware.printer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode to empty strings and a Bluetooth connection.
 */
@Serializable
@Deprecated("Moved to com.seldaro.printing (sdk/printing); this copy is unregistered and will be removed after apps migrate off hardwareModule", level = DeprecationLevel.WARNING)
data class PrinterDevice(
  @SerialName("name") val name: String = "",
  @SerialName("address") val address: String = "",
  @SerialName("type") val type: PrinterConnectionType = PrinterConnectionType.BLUETOOTH,
)
