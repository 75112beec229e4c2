/*
 * Prices a cart without tax: line totals are summed, the discount is subtracted and floored at
 * zero, then shipping is added.
 */
package com.seldaro.core.feature.tax.regime

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.tax.model.TaxCalculationRequest
import com.seldaro.core.feature.tax.model.TaxCalculationResult

/** No tax is collected. The total is the discounted subtotal plus shipping. */
object NoTaxRegime : TaxRegime {

    override val code: String = "NONE"

    override fun calculate(request: TaxCalculationRequest): TaxCalculationResult {
        // An empty cart yields the default result, whatever its discount or shipping.
        if (request.items.isEmpty()) return TaxCalculationResult()
        val subtotal = request.items.fold(Money.ZERO) { acc, item ->
            acc + (item.unitPrice * item.quantity)
        }
        val discounted = subtotal - request.discountAmount
        // Example: subtotal 50 with discount 80 gives -30, floored to 0, so the total is the
        // shipping alone.
        val taxable = discounted.coerceAtLeastZero()
        return TaxCalculationResult(
            subtotal = subtotal,
            totalTax = Money.ZERO,
            totalAmount = taxable + request.shippingAmount,
            taxBreakdown = emptyList(),
            false,
        )
    }
}
