/*
 * Adapts TaxCalculator to TaxRegime, passing each request through unchanged and returning its
 * result as is.
 */
package com.seldaro.core.feature.tax.regime

import com.seldaro.core.feature.tax.handler.TaxCalculator
import com.seldaro.core.feature.tax.model.TaxCalculationRequest
import com.seldaro.core.feature.tax.model.TaxCalculationResult

/**
 * India GST. The calculation itself is delegated to [TaxCalculator].
 */
object GstRegime : TaxRegime {

    /**
     * TaxRegimes keys this regime by this code.
     */
    override val code: String = "IN_GST"

    override fun calculate(request: TaxCalculationRequest): TaxCalculationResult =
        TaxCalculator.calculate(request)
}
