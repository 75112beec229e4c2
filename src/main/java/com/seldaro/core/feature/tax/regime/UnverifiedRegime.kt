package com.seldaro.core.feature.tax.regime

import com.seldaro.core.feature.tax.model.TaxCalculationRequest
import com.seldaro.core.feature.tax.model.TaxCalculationResult

/**
 * The regime for a market whose tax system is NOT yet verified.
 *
 * This is the EXACT opposite of [NoTaxRegime], and the difference is the safety boundary:
 *
 * - [NoTaxRegime] means *"this market legitimately collects no tax"*. Calculating with it produces
 *   an invoice with zero tax.
 * - [UnverifiedRegime] means *"we do not know what this market's tax is"*. Calculating with it
 *   would produce an invoice that looks complete and is wrong.
 *
 * Using [NoTaxRegime] for the second case would silently drop tax that is owed. This regime fails
 * loudly instead, which is the only acceptable behaviour for unknown tax.
 */
object UnverifiedRegime : TaxRegime {

    /**
     * Registered in TaxRegimes, so isKnown returns true for this code even though calculate always
     * throws.
     */
    override val code: String = "UNVERIFIED"

    /**
     * Never returns a result — a result here is a result that should not exist.
     *
     * @throws UnverifiedTaxRegimeException always.
     */
    override fun calculate(request: TaxCalculationRequest): TaxCalculationResult =
        throw UnverifiedTaxRegimeException(code)
}
