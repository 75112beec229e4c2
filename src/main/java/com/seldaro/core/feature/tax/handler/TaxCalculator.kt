/*
 * Computes tax on priced items plus shipping after an order-level discount. calculate sums the
 * line totals and scales each line by the share left after the discount. Each line is then taxed
 * either as one IGST entry or as equal CGST and SGST halves, depending on the inter-state check.
 * Shipping is taxed the same way at the highest item rate, and all entries are merged by name and
 * rate before totalling. The object keeps no state between calls.
 */
package com.seldaro.core.feature.tax.handler

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.tax.model.TaxBreakdownItem
import com.seldaro.core.feature.tax.model.TaxCalculationRequest
import com.seldaro.core.feature.tax.model.TaxCalculationResult
import com.seldaro.core.feature.tax.model.TaxableItem

import kotlin.math.roundToLong

object TaxCalculator {

    fun calculate(request: TaxCalculationRequest): TaxCalculationResult {
        // With no items the default result is returned at once, so any shipping amount is neither
        // taxed nor totalled.
        if (request.items.isEmpty()) {
            return TaxCalculationResult()
        }

        val isInterState = determineInterState(request)
        val subtotal = calculateSubtotal(request.items)

        // The discount never makes the taxable amount negative
        val taxableAmount = subtotal
            .minus(request.discountAmount)
            .coerceAtLeastZero()
        // Each item is taxed on its share of the discounted amount.
        val payablePercent = if (subtotal.isPositive) taxableAmount.minorUnits * 100.0 / subtotal.minorUnits else 100.0

        // Example: a subtotal of 1000 minor units and a discount of 200 give a taxable amount of
        // 800 and a payablePercent of 80.0, so each line is taxed on 80% of its total.
        val itemBreakdown = buildItemBreakdown(request.items, isInterState, payablePercent)

        // Shipping takes the highest rate among the items, zero-rated ones included; if that rate
        // is zero, shipping adds no tax entries.
        val shippingBreakdown = buildShippingBreakdown(
            shippingAmount = request.shippingAmount,
            maxRate = request.items.maxOfOrNull { it.taxRate } ?: 0.0,
            isInterState = isInterState
        )

        // Item and shipping entries with the same name and rate collapse into one, so a 9% CGST
        // from shipping joins the items' 9% CGST.
        val merged = mergeBreakdowns(itemBreakdown + shippingBreakdown)

        val totalTax = merged.fold(Money.ZERO) { acc, tax ->
            acc + tax.amount
        }

        // The discounted amount is used here but subtotal reports the pre-discount sum.
        val totalAmount = taxableAmount + request.shippingAmount + totalTax

        return TaxCalculationResult(
            subtotal = subtotal,
            totalTax = totalTax,
            totalAmount = totalAmount,
            taxBreakdown = merged,
            isInterState = isInterState
        )
    }

    // --------------------------------------------------
    // Helpers
    // --------------------------------------------------

    private fun determineInterState(request: TaxCalculationRequest): Boolean {
        val customerAddr = request.customerAddress.trim()
        val storeId = request.storeId.trim()

        // A blank customer address counts as intra-state; both values are trimmed, so surrounding
        // spaces do not change the outcome.
        return if (customerAddr.isEmpty()) {
            false
        } else {
            // Inter-state whenever the customer address differs from the store id
            customerAddr != storeId
        }
    }

    private fun calculateSubtotal(items: List<TaxableItem>): Money {
        return items.fold(Money.ZERO) { acc, item ->
            acc + (item.unitPrice * item.quantity)
        }
    }

    private fun buildItemBreakdown(
        items: List<TaxableItem>,
        isInterState: Boolean,
        payablePercent: Double
    ): List<TaxBreakdownItem> {

        val result = mutableListOf<TaxBreakdownItem>()

        // The base is the line total scaled by payablePercent; zero-rated lines still count in the
        // subtotal but add no breakdown entry.
        items.forEach { item ->
            val itemBase = (item.unitPrice * item.quantity).percentOf(payablePercent)
            if (item.taxRate <= 0.0) return@forEach

            if (isInterState) {
                result.add(
                    TaxBreakdownItem(
                        name = "IGST",
                        rate = item.taxRate,
                        amount = itemBase.percentOf(item.taxRate),
                        taxableAmount = itemBase
                    )
                )
            } else {
                // Example: rate 18.0 gives halfRate 9.0, and CGST and SGST each carry 9% of the
                // same base, so both entries hold equal amounts.
                val halfRate = round2(item.taxRate / 2.0)
                val halfTax = itemBase.percentOf(halfRate) // rounding on the apportioned half

                result.add(TaxBreakdownItem("CGST", halfRate, halfTax, itemBase))
                result.add(TaxBreakdownItem("SGST", halfRate, halfTax, itemBase))
            }
        }

        return result
    }

    private fun buildShippingBreakdown(
        shippingAmount: Money,
        maxRate: Double,
        isInterState: Boolean
    ): List<TaxBreakdownItem> {

        if (!shippingAmount.isPositive) return emptyList()
        if (maxRate <= 0.0) return emptyList()

        val result = mutableListOf<TaxBreakdownItem>()

        if (isInterState) {
            result.add(
                TaxBreakdownItem(
                    name = "IGST",
                    rate = maxRate,
                    amount = shippingAmount.percentOf(maxRate),
                    taxableAmount = shippingAmount
                )
            )
        } else {
            // Both halves use the rounded half rate, as the item path does, so merging can combine
            // shipping and item entries at that rate.
            val halfRate = round2(maxRate / 2.0)
            val halfTax = shippingAmount.percentOf(halfRate)

            result.add(TaxBreakdownItem("CGST", halfRate, halfTax, shippingAmount))
            result.add(TaxBreakdownItem("SGST", halfRate, halfTax, shippingAmount))
        }

        return result
    }

    /**
     * Merge by (name + rate) so CGST/SGST/IGST don't collide across different rates.
     */
    private fun mergeBreakdowns(items: List<TaxBreakdownItem>): List<TaxBreakdownItem> {
        // Groups keep the order of first appearance, so item entries come before any rate that
        // only shipping produced.
        return items
            .groupBy { it.name to it.rate }
            .map { (key, group) ->
                TaxBreakdownItem(
                    name = key.first,
                    rate = key.second,
                    amount = group.fold(Money.ZERO) { acc, it -> acc + it.amount },
                    taxableAmount = group.fold(Money.ZERO) { acc, it -> acc + it.taxableAmount }
                )
            }
    }

    private fun Money.coerceAtLeastZero(): Money = if (isNegative) Money.ZERO else this

    /**
     * Rounds to 2 decimals; used for the split CGST/SGST rates.
     */
    private fun round2(value: Double): Double =
        (value * 100.0).roundToLong() / 100.0
}
