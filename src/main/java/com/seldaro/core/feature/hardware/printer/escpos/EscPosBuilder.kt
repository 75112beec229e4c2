package com.seldaro.core.feature.hardware.printer.escpos

/**
 * ESC/POS command builder for thermal receipt printers.
 *
 * Provides a fluent API for building ESC/POS byte streams. Supports text
 * styling, alignment, separators, two- and three-column rows, and paper
 * cut commands.
 *
 * Usage:
 * ```
 * val escPos = EscPosBuilder()
 *     .initialize()
 *     .alignCenter()
 *     .bold(true)
 *     .text("MY STORE")
 *     .newLine()
 *     .bold(false)
 *     .separator()
 *     .twoColumnRow("Item", "Price")
 *     .feedAndCut()
 *     .build()
 * ```
 */
@Deprecated(
    message = "Moved to com.seldaro.printing (sdk/printing); this copy is unregistered and will be removed after apps migrate off hardwareModule",
    level = DeprecationLevel.WARNING
)
/**
 * Bytes accumulate in call order and nothing is ever removed, so one instance builds one stream;
 * build() can be called repeatedly and returns everything added so far.
 */
class EscPosBuilder {

    private val buffer = mutableListOf<Byte>()

    /** Initialize the printer. */
    fun initialize(): EscPosBuilder {
        // ESC @ - Initialize printer
        buffer.add(0x1B)
        buffer.add(0x40)
        return this
    }

    /** Add raw text to the buffer. */
    fun text(content: String): EscPosBuilder {
        // Text is encoded as UTF-8, so any non-ASCII character becomes several bytes, which a
        // printer set to a single-byte code page may print as several wrong glyphs.
        buffer.addAll(content.encodeToByteArray().toList())
        return this
    }

    /** Add a line feed. */
    fun newLine(): EscPosBuilder {
        buffer.add(0x0A)
        return this
    }

    /** Enable/disable bold text. */
    fun bold(on: Boolean): EscPosBuilder {
        // ESC E n - Bold on/off
        buffer.add(0x1B)
        buffer.add(0x45)
        buffer.add(if (on) 0x01 else 0x00)
        return this
    }

    /** Enable/disable underline text. */
    fun underline(on: Boolean): EscPosBuilder {
        // ESC - n - Underline on/off
        buffer.add(0x1B)
        buffer.add(0x2D)
        buffer.add(if (on) 0x01 else 0x00)
        return this
    }

    /** Align text to left. */
    fun alignLeft(): EscPosBuilder {
        // ESC a 0 - Left align
        buffer.add(0x1B)
        buffer.add(0x61)
        buffer.add(0x00)
        return this
    }

    /** Align text to center. */
    fun alignCenter(): EscPosBuilder {
        // ESC a 1 - Center align
        buffer.add(0x1B)
        buffer.add(0x61)
        buffer.add(0x01)
        return this
    }

    /** Align text to right. */
    fun alignRight(): EscPosBuilder {
        // ESC a 2 - Right align
        buffer.add(0x1B)
        buffer.add(0x61)
        buffer.add(0x02)
        return this
    }

    /** Set double height text. */
    fun doubleHeight(on: Boolean): EscPosBuilder {
        // ESC ! replaces the whole print-mode byte, so turning double height on clears double
        // width and vice versa, and either "off" clears both.
        if (on) {
            // ESC ! n - Print mode: double height
            buffer.add(0x1B)
            buffer.add(0x21)
            buffer.add(0x10) // Double height bit
        } else {
            // ESC ! 0 - Normal text
            buffer.add(0x1B)
            buffer.add(0x21)
            buffer.add(0x00)
        }
        return this
    }

    /** Set double width text. */
    fun doubleWidth(on: Boolean): EscPosBuilder {
        // Sharing ESC ! with doubleHeight means calling doubleWidth(true) after doubleHeight(true)
        // leaves only double width set.
        if (on) {
            buffer.add(0x1B)
            buffer.add(0x21)
            buffer.add(0x20) // Double width bit
        } else {
            buffer.add(0x1B)
            buffer.add(0x21)
            buffer.add(0x00)
        }
        return this
    }

    /**
     * Add a horizontal separator line.
     *
     * @param char The character to repeat (default '-')
     * @param width Number of characters (default 32)
     */
    fun separator(char: Char = '-', width: Int = 32): EscPosBuilder {
        text(char.toString().repeat(width))
        newLine()
        return this
    }

    /**
     * Feed paper.
     *
     * @param lines Number of lines to feed (default 3)
     */
    fun feed(lines: Int = 3): EscPosBuilder {
        // ESC d n - Feed n lines
        buffer.add(0x1B)
        buffer.add(0x64)
        // toByte() keeps only the low 8 bits, so 256 lines sends 0 and values from 128 to 255
        // become negative Kotlin bytes that still carry the same unsigned value.
        buffer.add(lines.toByte())
        return this
    }

    /**
     * Feed three lines and cut the paper.
     */
    fun feedAndCut(): EscPosBuilder {
        feed(lines = 3)
        // GS V 0 - Cut paper
        buffer.add(0x1D)
        buffer.add(0x56)
        buffer.add(0x00)
        return this
    }

    /**
     * Add a two-column row with left-aligned label and right-aligned value.
     *
     * Pads with spaces to fill the specified width.
     *
     * @param left Left-column text
     * @param right Right-column text
     * @param width Total character width (default 32)
     */
    fun twoColumnRow(left: String, right: String, width: Int = 32): EscPosBuilder {
        // Widths count UTF-16 chars rather than printed cells, so wide or surrogate-pair
        // characters can push the row past the paper width.
        val spaces = width - left.length - right.length
        val row = if (spaces > 0) {
            left + " ".repeat(spaces) + right
        } else {
            // Text is longer than width — truncate left
            left.take((width - right.length - 1).coerceAtLeast(0)) + " " + right
        }
        text(row)
        newLine()
        return this
    }

    /**
     * Add a three-column row (name, quantity, price) for receipt line items.
     *
     * @param col1 First column (left-aligned)
     * @param col2 Second column (right-aligned)
     * @param col3 Third column (right-aligned)
     * @param width Total character width
     */
    fun threeColumnRow(col1: String, col2: String, col3: String, width: Int = 32): EscPosBuilder {
        // With width 32 the columns are 16, 4 and 12 chars; toInt() truncates, and the third
        // column absorbs the rounding so the three always sum to width.
        val col1Width = (width * 0.5).toInt()
        val col2Width = (width * 0.15).toInt()
        val col3Width = width - col1Width - col2Width

        // Each column is cut to its width before padding, so long names or amounts lose their
        // trailing characters instead of wrapping.
        val paddedCol1 = col1.take(col1Width).padEnd(col1Width)
        val paddedCol2 = col2.take(col2Width).padStart(col2Width)
        val paddedCol3 = col3.take(col3Width).padStart(col3Width)

        text(paddedCol1 + paddedCol2 + paddedCol3)
        newLine()
        return this
    }

    /**
     * Build the final byte array.
     *
     * @return The complete ESC/POS byte array ready for printing.
     */
    fun build(): ByteArray = buffer.toByteArray()
}
