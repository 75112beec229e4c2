package com.seldaro.core.feature.money

import kotlin.math.absoluteValue

/**
 * Formats a [Money] amount for display with a currency symbol prefix and
 * digit grouping (Indian vs Western).
 */
object MoneyFormatter {

    /**
     * Renders [money] as e.g. "₹1,08,384.00" (Indian grouping) or
     * "$1,234.56" (Western grouping).
     *
     * @param useIndianGrouping when true, applies Indian lakh/crore grouping
     *   (last three digits, then groups of two). Defaults to true for
     *   INR/PKR/BDT/NPR/LKR and false otherwise; override explicitly for
     *   anything unusual.
     */
    fun format(
        money: Money,
        currencyCode: String = "INR",
        useIndianGrouping: Boolean? = null,
    ): String {
        // An explicit useIndianGrouping wins. Otherwise the currency code is matched
        // case-insensitively against INDIAN_GROUPING_CURRENCIES.
        val grouping = useIndianGrouping ?: (currencyCode.uppercase() in INDIAN_GROUPING_CURRENCIES)
        // Unknown currencies fall back to showing the code itself.
        val symbol = CURRENCY_SYMBOLS[currencyCode] ?: currencyCode

        val digitsAfterPoint = IsoCurrency.exponentFor(currencyCode)

        val sign = if (money.isNegative) "-" else ""
        val absoluteMinor = money.absoluteValue
        if (digitsAfterPoint == 0) {
            // Currencies with exponent 0 have no fractional part, so the minor units are the whole
            // amount.
            return "$sign$symbol${groupDigits(absoluteMinor, grouping)}"
        }

        val scale = IsoCurrency.scaleFor(currencyCode)
        // With scale 100, 10838400 minor units splits into whole 108384 and frac 0.
        val whole = absoluteMinor / scale
        val frac = absoluteMinor % scale

        val groupedWhole = groupDigits(whole, grouping)

        // Zero-padding keeps leading zeros in the fraction. With scale 100, 5 minor units gives
        // "05", so 1205 renders as "12.05", not "12.5".
        val fracStr = frac.toString().padStart(digitsAfterPoint, '0')
        return "$sign$symbol$groupedWhole.$fracStr"
    }

    private fun groupDigits(value: Long, indianGrouping: Boolean): String {
        // Numbers of three digits or fewer need no separator under either grouping.
        val digits = value.absoluteValue.toString()
        if (digits.length <= 3) return digits

        return if (indianGrouping) {
            // Last three digits, then groups of two from the right.
            val last3 = digits.takeLast(3)
            val rest = digits.dropLast(3)
            // Reversing lets groups of two be cut from the right. The rest "10843" becomes
            // "1,08,43", and the result is "1,08,384".
            val restGrouped = rest.reversed().mapIndexed { i, c ->
                if (i > 0 && i % 2 == 0) ",$c" else "$c"
            }.joinToString("").reversed()
            "$restGrouped,$last3"
        } else {
            digits.reversed().mapIndexed { i, c ->
                if (i > 0 && i % 3 == 0) ",$c" else "$c"
            }.joinToString("").reversed()
        }
    }

    val INDIAN_GROUPING_CURRENCIES = setOf("INR", "PKR", "BDT", "NPR", "LKR")

    private val CURRENCY_SYMBOLS = mapOf(
        "INR" to "₹", "USD" to "$", "EUR" to "€", "GBP" to "£",
        "JPY" to "¥", "CNY" to "¥", "KRW" to "₩", "AED" to "د.إ",
        "SAR" to "﷼", "AUD" to "A$", "CAD" to "C$", "SGD" to "S$",
        "CHF" to "CHF", "RUB" to "₽", "BRL" to "R$", "ZAR" to "R",
        "THB" to "฿", "MYR" to "RM", "IDR" to "Rp", "PHP" to "₱",
        "BDT" to "৳", "PKR" to "₨", "LKR" to "₨", "NPR" to "₨",
    )
}
