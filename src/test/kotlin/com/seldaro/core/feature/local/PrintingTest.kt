/*
 * Checks the printing layer without any printer attached. The platform print service refuses HTML
 * on a JVM with no desktop. The ESC/POS builder and receipt formatter return byte arrays whose
 * framing bytes and decoded text are asserted directly.
 */
package com.seldaro.core.feature.local

import com.seldaro.core.feature.hardware.print.PrintResult
import com.seldaro.core.feature.hardware.print.createPlatformPrintService
import com.seldaro.core.feature.hardware.printer.escpos.EscPosBuilder
import com.seldaro.core.feature.hardware.printer.escpos.EscPosReceiptFormatter
import com.seldaro.core.feature.hardware.printer.escpos.ReceiptItem
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

@Suppress("DEPRECATION")
class PrintingTest {
    @Test
    fun `HTML printing is refused where the machine has no desktop`() {
        // The property is set before `createPlatformPrintService`, so the service is created on a
        // machine reporting no desktop.
        System.setProperty("java.awt.headless", "true")
        val printer = createPlatformPrintService()
        assertFalse(printer.isSupported)
        // Printing is refused with `NOT_SUPPORTED` rather than an exception.
        assertEquals(PrintResult.NOT_SUPPORTED, runBlocking { printer.printHtml("<h1>Bill</h1>", "bill-1") })
    }

    @Test
    fun `receipt bytes hold the header, item columns, total and the cut`() {
        val bytes = EscPosReceiptFormatter().formatReceipt(
            businessName = "Cafe",
            items = listOf(ReceiptItem("Masala tea", 2, 10.0, total = 20.0)),
            grandTotal = 20.5,
            currencySymbol = "Rs",
        )
        val text = bytes.decodeToString()
        assertContentEquals(byteArrayOf(0x1B, 0x40), bytes.copyOfRange(0, 2))
        // The receipt starts and ends with fixed byte runs, checked here at both ends of the
        // array.
        assertContentEquals(byteArrayOf(0x1B, 0x64, 3, 0x1D, 0x56, 0), bytes.copyOfRange(bytes.size - 6, bytes.size))
        assertTrue("Masala tea         2     Rs20.00\n" in text)
        // The grand total of 20.5 prints with two decimals after the currency symbol, as
        // "Rs20.50".
        assertTrue("TOTAL" + " ".repeat(20) + "Rs20.50\n" in text)
        // No subtotal is passed, and no "Subtotal" line appears.
        assertFalse("Subtotal" in text)
    }

    @Test
    fun `a row too wide for the paper cuts the label, not the value`() {
        // At width 10, the value "123" and one separating space leave 6 characters for the label.
        // "A very" + " " + "123" is exactly 10, followed by the newline.
        assertEquals("A very 123\n", EscPosBuilder().twoColumnRow("A very long label", "123", 10).build().decodeToString())
    }
}
