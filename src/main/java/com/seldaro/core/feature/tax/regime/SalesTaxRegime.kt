package com.seldaro.core.feature.tax.regime

import com.seldaro.core.feature.tax.model.TaxCalculationRequest
import com.seldaro.core.feature.tax.model.TaxCalculationResult

/** US-style sales tax: each taxable line is taxed at its own rate, shown as "Sales Tax". */
object SalesTaxRegime : TaxRegime {

    /**
     * Only this exact code is registered; other "_SALES" codes reach this regime through the
     * suffix match in TaxRegimes.
     */
    override val code: String = "US_SALES"

    override fun calculate(request: TaxCalculationRequest): TaxCalculationResult =
        SingleLineTax.calculate(request, "Sales Tax")
}
