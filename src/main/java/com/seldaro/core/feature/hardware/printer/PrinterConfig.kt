/*
 * Stores a printer's saved settings as a serializable data class. Every field has a default, so
 * decoding an empty JSON object gives a Bluetooth printer on 80mm paper that prints one copy with
 * both auto-print flags off.
 */
package com.seldaro.core.feature.hardware.printer

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Deprecated(
    message = "Moved to com.seldaro.printing (sdk/printing); this copy is unregistered and will be removed after apps migrate off hardwareModule",
    level = DeprecationLevel.WARNING,
)
@Serializable
data class PrinterConfig(
    @SerialName("deviceName")
    val deviceName: String = "",
    @SerialName("deviceAddress")
    val deviceAddress: String = "",
    @SerialName("connectionType")
    val connectionType: PrinterConnectionType = PrinterConnectionType.BLUETOOTH,
    @SerialName("paperSize")
    val paperSize: String = "80mm",
    @SerialName("autoPrintOnSale")
    val autoPrintOnSale: Boolean = false,
    @SerialName("autoPrintOnInvoice")
    val autoPrintOnInvoice: Boolean = false,
    @SerialName("printCopies")
    val printCopies: Int = 1,
) : BaseDataClass() {
    companion object
}
