package com.seldaro.core.feature.money

import kotlinx.serialization.Serializable
import kotlin.math.absoluteValue
import kotlin.math.roundToLong

/**
 * An amount of money in the currency's minor units (paise, cents). The currency is known from
 * context, as [MoneySerializer] and [MoneyFormatter] assume.
 */
@Serializable(with = MoneySerializer::class)
data class Money(val minorUnits: Long) : Comparable<Money> {

    val isNegative: Boolean get() = minorUnits < 0

    val isPositive: Boolean get() = minorUnits > 0

    /** The magnitude in minor units. */
    val absoluteValue: Long get() = minorUnits.absoluteValue

    /**
     * Plain Long arithmetic, so an overflowing sum, difference or product wraps around without an
     * error.
     */
    operator fun plus(other: Money): Money = Money(minorUnits + other.minorUnits)

    operator fun minus(other: Money): Money = Money(minorUnits - other.minorUnits)

    operator fun times(factor: Int): Money = Money(minorUnits * factor)

    override fun compareTo(other: Money): Int = minorUnits.compareTo(other.minorUnits)

    /** The amount in major units (1050 paise is 10.5). */
    fun toDouble(): Double = minorUnits / MINOR_PER_MAJOR

    /** [rate] percent of this amount, rounded half up to the nearest minor unit. */
    fun percentOf(rate: Double): Money = Money((minorUnits * rate / 100.0).roundToLong())

    /**
     * Zero and positive amounts come back unchanged.
     */
    fun coerceAtLeastZero(): Money = if (isNegative) ZERO else this

    companion object {
        private const val MINOR_PER_MAJOR = 100.0

        val ZERO = Money(0)

        fun fromSmallestUnit(minorUnits: Long): Money = Money(minorUnits)

        /** From major units (10.5 is 1050 minor units), rounded to the nearest minor unit. */
        fun fromDouble(amount: Double): Money = Money((amount * MINOR_PER_MAJOR).roundToLong())
    }
}

/** ISO 4217 minor-unit exponents, for the currencies whose exponent isn't 2. */
object IsoCurrency {
    private val EXPONENTS = mapOf(
        "JPY" to 0, "KRW" to 0, "VND" to 0, "CLP" to 0, "ISK" to 0, "UGX" to 0, "XAF" to 0, "XOF" to 0,
        "BHD" to 3, "KWD" to 3, "OMR" to 3, "JOD" to 3, "TND" to 3, "IQD" to 3, "LYD" to 3,
    )

    /**
     * Matched case-insensitively. Any code not listed, known or not, gets the default of 2.
     */
    fun exponentFor(currencyCode: String): Int = EXPONENTS[currencyCode.uppercase()] ?: 2

    /** 10 to the exponent: minor units in one major unit. */
    fun scaleFor(currencyCode: String): Long {
        var scale = 1L
        // Exponent 3 gives scale 1000, and exponent 0 leaves it at 1.
        repeat(exponentFor(currencyCode)) { scale *= 10 }
        return scale
    }
}
