package com.seldaro.core.feature.hardware.printer.escpos

/**
 * Represents a single receipt line item for ESC/POS formatting.
 */
@Deprecated(
    message = "Moved to com.seldaro.printing (sdk/printing); this copy is unregistered and will be removed after apps migrate off hardwareModule",
    level = DeprecationLevel.WARNING
)
/**
 * The formatter prints only name, quantity and total; price and tax are not used when building the
 * receipt.
 */
data class ReceiptItem(
    val name: String,
    val quantity: Int,
    val price: Double,
    val tax: Double = 0.0,
    val total: Double
)
