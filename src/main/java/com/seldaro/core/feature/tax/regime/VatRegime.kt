package com.seldaro.core.feature.tax.regime

import com.seldaro.core.feature.tax.model.TaxCalculationRequest
import com.seldaro.core.feature.tax.model.TaxCalculationResult

/** Value added tax: each taxable line is taxed at its own rate, shown as "VAT". */
object VatRegime : TaxRegime {

    /**
     * Also the byCode key; bare "VAT" resolves here by exact match before the suffix rule.
     */
    override val code: String = "VAT"

    override fun calculate(request: TaxCalculationRequest): TaxCalculationResult =
        SingleLineTax.calculate(request, "VAT")
}
