package com.seldaro.core.feature.tax.regime

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.tax.model.TaxBreakdownItem
import com.seldaro.core.feature.tax.model.TaxCalculationRequest
import com.seldaro.core.feature.tax.model.TaxCalculationResult

/**
 * Shared logic for single-rate regimes (VAT, US sales tax). These differ only in the label shown
 * on the breakdown line.
 */
internal object SingleLineTax {

    fun calculate(request: TaxCalculationRequest, label: String): TaxCalculationResult {
        if (request.items.isEmpty()) return TaxCalculationResult()

        val subtotal = request.items.fold(Money.ZERO) { acc, i -> acc + (i.unitPrice * i.quantity) }
        // Floored at zero, so a discount larger than the subtotal never yields a negative total.
        val discounted = (subtotal - request.discountAmount).coerceAtLeastZero()
        val payablePercent = if (subtotal.isPositive) discounted.minorUnits * 100.0 / subtotal.minorUnits else 100.0

        // Tax each taxable line at its own rate.
        val lines = request.items
            .mapNotNull { item ->
                if (item.taxRate <= 0.0) {
                    // Zero or negative rates produce no breakdown line rather than a zero-amount
                    // one.
                    null
                } else {
                    // Tax is computed on the line's share of the discounted amount.
                    val base = (item.unitPrice * item.quantity).percentOf(payablePercent)
                    TaxBreakdownItem(
                        name = label,
                        rate = item.taxRate,
                        amount = base.percentOf(item.taxRate),
                        taxableAmount = base,
                    )
                }
            }

        // Shipping is taxed at the highest item rate.
        val shippingRate = request.items.maxOfOrNull { it.taxRate } ?: 0.0
        // Shipping is taxed only when both the amount and the highest rate are positive; a 0% cart
        // leaves shipping untaxed.
        val shippingLine = if (request.shippingAmount.isPositive && shippingRate > 0.0) {
            TaxBreakdownItem(
                name = label,
                rate = shippingRate,
                amount = request.shippingAmount.percentOf(shippingRate),
                taxableAmount = request.shippingAmount,
            )
        } else {
            null
        }

        // Collapse to ONE breakdown line per rate, so a cart of several differently-priced
        // lines does not print the same rate several times.
        val breakdown = (lines + listOfNotNull(shippingLine))
            .groupBy { it.name to it.rate }
            .map { (key, group) ->
                TaxBreakdownItem(
                    name = key.first,
                    rate = key.second,
                    amount = group.fold(Money.ZERO) { acc, l -> acc + l.amount },
                    taxableAmount = group.fold(Money.ZERO) { acc, l -> acc + l.taxableAmount },
                )
            }

        // Summed from the grouped lines, so it equals the sum over every item and shipping line.
        // Example: two 20% lines of 50 and 30 give one line with taxable 80 and tax 16.
        val totalTax = breakdown.fold(Money.ZERO) { acc, l -> acc + l.amount }
        return TaxCalculationResult(
            subtotal = subtotal,
            totalTax = totalTax,
            totalAmount = discounted + request.shippingAmount + totalTax,
            taxBreakdown = breakdown,
            false,
        )
    }
}
