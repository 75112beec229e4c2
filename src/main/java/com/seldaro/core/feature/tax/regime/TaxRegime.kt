package com.seldaro.core.feature.tax.regime

import com.seldaro.core.feature.tax.model.TaxCalculationRequest
import com.seldaro.core.feature.tax.model.TaxCalculationResult

/**
 * A tax regime knows how to calculate tax for a single market. Every implementation receives the
 * same [TaxCalculationRequest] and returns a [TaxCalculationResult], so callers never branch on a
 * country code — they resolve a regime and ask it to calculate.
 *
 * @see TaxRegimes
 */
interface TaxRegime {

    /** The regime code this regime implements. */
    val code: String

    /**
     * Implementations must accept any request, including one with no items; the shipped regimes
     * return a default result then.
     */
    fun calculate(request: TaxCalculationRequest): TaxCalculationResult
}
