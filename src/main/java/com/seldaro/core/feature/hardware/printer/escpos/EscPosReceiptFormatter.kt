/*
 * Turns receipt data into an ESC/POS byte stream by driving one EscPosBuilder through a fixed
 * order: a centered bold header, left-aligned info rows, the item table, summary rows, the total,
 * an optional footer, and finally feed and cut. Optional text fields print only when non-empty,
 * and subtotal, discount and tax print only when positive. The grand total always prints. Every
 * amount goes through formatAmount, and paperWidth is passed to each separator and row so all
 * lines share one column count.
 */
package com.seldaro.core.feature.hardware.printer.escpos

/**
 * Formats a receipt template into ESC/POS byte commands for thermal printers.
 *
 * Uses EscPosBuilder for clean ESC/POS command construction.
 *
 * Items format:  "Item Name   Qty   Amount"
 * Total format:  "TOTAL       17160.00"
 *
 * Amounts are printed with two decimals, prefixed by the currency symbol.
 */
@Deprecated(
    message = "Moved to com.seldaro.printing (sdk/printing); this copy is unregistered and will be removed after apps migrate off hardwareModule",
    level = DeprecationLevel.WARNING
)
/**
 * Character columns per printed line; the default of 32 matches the builder's own defaults.
 */
class EscPosReceiptFormatter(
    private val paperWidth: Int = 32
) {

    /**
     * Build ESC/POS commands from receipt data.
     *
     * @param currencySymbol Prefix for amounts; empty for none.
     */
    fun formatReceipt(
        businessName: String,
        businessAddress: String = "",
        businessPhone: String = "",
        businessGstin: String = "",
        receiptNumber: String = "",
        receiptDate: String = "",
        customerName: String = "",
        customerMobile: String = "",
        items: List<ReceiptItem>,
        subtotal: Double = 0.0,
        discount: Double = 0.0,
        taxTotal: Double = 0.0,
        grandTotal: Double = 0.0,
        paymentMode: String = "",
        currencySymbol: String = "",
        footerNote: String = ""
    ): ByteArray {
        // A new builder for each call, so receipts never share a buffer.
        val builder = EscPosBuilder()

        // doubleHeight(false) writes print mode 0 and comes before bold(false); together they end
        // the header styling before the detail lines.
        builder.initialize()
            .alignCenter()
            .bold(true)
            .doubleHeight(true)
            .text(businessName).newLine()
            .doubleHeight(false)
            .bold(false)

        if (businessAddress.isNotEmpty()) builder.text(businessAddress).newLine()
        if (businessPhone.isNotEmpty()) builder.text("Ph: $businessPhone").newLine()
        if (businessGstin.isNotEmpty()) builder.text("GSTIN: $businessGstin").newLine()

        // Alignment stays in effect until it is changed, so the rows below rely on this switch
        // back to left.
        builder.alignLeft()
            .separator('=', paperWidth)

        if (receiptNumber.isNotEmpty()) builder.twoColumnRow("Receipt #", receiptNumber, paperWidth)
        if (receiptDate.isNotEmpty()) builder.twoColumnRow("Date", receiptDate, paperWidth)
        if (customerName.isNotEmpty()) builder.twoColumnRow("Customer", customerName, paperWidth)
        if (customerMobile.isNotEmpty()) builder.twoColumnRow("Mobile", customerMobile, paperWidth)

        builder.separator('-', paperWidth)
            .bold(true)
            .threeColumnRow("Item", "Qty", "Amount", paperWidth)
            .bold(false)
            .separator('-', paperWidth)

        // Items: "Product Name   Qty   Amount"
        for (item in items) {
            // Uses item.total as given rather than recomputing it. At width 32 the columns are 16,
            // 4 (32*0.15=4.8 truncated) and 12 characters, and longer text is cut from the right.
            builder.threeColumnRow(
                col1 = item.name,
                col2 = "${item.quantity}",
                col3 = "${currencySymbol}${formatAmount(item.total)}",
                width = paperWidth
            )
        }

        builder.separator('-', paperWidth)

        // Summary rows
        if (subtotal > 0) builder.twoColumnRow("Subtotal", "${currencySymbol}${formatAmount(subtotal)}", paperWidth)
        // The minus sign comes before the symbol; with symbol "Rs" and 50.0 this prints
        // "-Rs50.00".
        if (discount > 0) builder.twoColumnRow("Discount", "-${currencySymbol}${formatAmount(discount)}", paperWidth)
        if (taxTotal > 0) builder.twoColumnRow("Tax", "${currencySymbol}${formatAmount(taxTotal)}", paperWidth)

        // With width 32, "TOTAL" and "17160.00" are padded by character count with 19 spaces
        // between them.
        builder.separator('=', paperWidth)
            .bold(true)
            .doubleHeight(true)
            .twoColumnRow("TOTAL", "${currencySymbol}${formatAmount(grandTotal)}", paperWidth)
            .doubleHeight(false)
            .bold(false)
            .separator('=', paperWidth)

        if (paymentMode.isNotEmpty()) builder.twoColumnRow("Payment", paymentMode, paperWidth)

        // Center alignment set here persists, so the thank-you line below is centered either way.
        if (footerNote.isNotEmpty()) {
            builder.newLine()
                .alignCenter()
                .text(footerNote).newLine()
        }

        builder.newLine()
            .alignCenter()
            .text("Thank you!").newLine()
            .feedAndCut()

        return builder.build()
    }

    /**
     * Format an amount with two decimals.
     *
     * Examples:
     * - 14300.0 → "14300.00"
     * - 14300.5 → "14300.50"
     * - -715.0 → "-715.00"
     */
    private fun formatAmount(amount: Double): String {
        // Work with cents to avoid floating point precision issues
        val cents = kotlin.math.round(amount * 100).toLong()
        // Works on whole cents: -715.0 gives -71500, then 715 and "00", so "-715.00"; 0.05 gives
        // 5, padded to "05", so "0.05".
        val isNeg = cents < 0
        val absCents = if (cents < 0) -cents else cents
        val wholeStr = (absCents / 100).toString()
        val fracStr = (absCents % 100).toString().padStart(2, '0')
        val signStr = if (isNeg) "-" else ""

        return "$signStr$wholeStr.$fracStr"
    }
}
