/*
 * Tests the local commerce rules through their public entry points with small fixed inputs,
 * checking each derived amount against hand-worked figures. The tests cover tax calculation by
 * regime, loyalty points, gift card redemption and digital download limits. Each test builds its
 * own handlers and data, so no state is shared and the tests can run in any order.
 */
package com.seldaro.core.feature.local

import com.seldaro.core.feature.digital.handler.DigitalProductHandler
import com.seldaro.core.feature.digital.model.DigitalDelivery
import com.seldaro.core.feature.digital.model.DigitalProduct
import com.seldaro.core.feature.giftcard.handler.GiftCardHandler
import com.seldaro.core.feature.giftcard.model.GiftCard
import com.seldaro.core.feature.loyalty.handler.LoyaltyHandler
import com.seldaro.core.feature.loyalty.model.LoyaltyAccount
import com.seldaro.core.feature.loyalty.model.LoyaltyProgram
import com.seldaro.core.feature.loyalty.model.LoyaltyTier
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.tax.handler.TaxCalculator
import com.seldaro.core.feature.tax.model.TaxBreakdownItem
import com.seldaro.core.feature.tax.model.TaxCalculationRequest
import com.seldaro.core.feature.tax.model.TaxableItem
import com.seldaro.core.feature.tax.regime.NoTaxRegime
import com.seldaro.core.feature.tax.regime.TaxRegimes
import com.seldaro.core.feature.tax.regime.UnverifiedTaxRegimeException
import com.seldaro.core.feature.tax.regime.VatRegime
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue

class LocalRulesTest {
    /**
     * Shared item used across the tests: 2 × 10000 gives a 20000 subtotal at 18%.
     */
    private val tea = TaxableItem(quantity = 2, unitPrice = Money(10000), taxRate = 18.0)

    @Test
    fun `GST splits into CGST and SGST within a state and IGST across states, shipping at the top rate`() {
        // Neither storeId nor customerAddress is set, and the result is still the within-state
        // split. Shipping of 1000 joins the 20000 subtotal, giving a 21000 base, and each 9% half
        // is 1890.
        val local = TaxCalculator.calculate(TaxCalculationRequest(items = listOf(tea), shippingAmount = Money(1000)))
        assertEquals(
            listOf(TaxBreakdownItem("CGST", 9.0, Money(1890), Money(21000)), TaxBreakdownItem("SGST", 9.0, Money(1890), Money(21000))),
            local.taxBreakdown,
        )
        // The total tax is 1890 + 1890 = 3780, and the total amount is 21000 + 3780 = 24780.
        assertEquals(Money(3780) to Money(24780), local.totalTax to local.totalAmount)
        // Different store and customer codes switch to a single IGST line: 18% of 20000 is 3600.
        val across = TaxCalculator.calculate(TaxCalculationRequest(storeId = "MH", customerAddress = "KA", items = listOf(tea)))
        assertEquals(listOf(TaxBreakdownItem("IGST", 18.0, Money(3600), Money(20000))), across.taxBreakdown)
        assertTrue(across.isInterState)
        // The discount is taken before tax: (20000 − 5000) × 18% = 2700, and 15000 + 2700 = 17700.
        val discounted = TaxCalculator.calculate(TaxCalculationRequest(items = listOf(tea), discountAmount = Money(5000)))
        assertEquals(Money(2700) to Money(17700), discounted.totalTax to discounted.totalAmount)
    }

    @Test
    fun `regimes resolve by code and unknown or unverified markets refuse to compute`() {
        // An Australian GST code resolves to the same VatRegime object, so these codes share one
        // implementation.
        assertSame(VatRegime, TaxRegimes.require("AU_GST"))
        val vat = TaxRegimes.require("FR_VAT").calculate(TaxCalculationRequest(items = listOf(tea.copy(taxRate = 20.0))))
        assertEquals(listOf("VAT" to Money(4000)), vat.taxBreakdown.map { it.name to it.amount })
        // As with GST, the discount reduces the base: 15000 × 20% = 3000.
        val vatDiscounted = VatRegime.calculate(TaxCalculationRequest(items = listOf(tea.copy(taxRate = 20.0)), discountAmount = Money(5000)))
        assertEquals(Money(3000) to Money(18000), vatDiscounted.totalTax to vatDiscounted.totalAmount)
        assertEquals("Sales Tax", TaxRegimes.require("US_SALES").calculate(TaxCalculationRequest(items = listOf(tea))).taxBreakdown.single().name)
        // A discount of 50000 exceeds the 20000 subtotal. The total equals the 500 shipping alone,
        // so the discounted goods count as zero rather than going negative.
        val none = NoTaxRegime.calculate(TaxCalculationRequest(items = listOf(tea), discountAmount = Money(50000), shippingAmount = Money(500)))
        assertEquals(Money.ZERO to Money(500), none.totalTax to none.totalAmount)
        // resolveOrNull returns null for an unknown code, while require throws for that code.
        assertNull(TaxRegimes.resolveOrNull("XX"))
        assertFailsWith<UnverifiedTaxRegimeException> { TaxRegimes.require("XX") }
        // The lambda wraps both require and calculate, so this passes whichever of them throws.
        assertFailsWith<UnverifiedTaxRegimeException> { TaxRegimes.require("UNVERIFIED").calculate(TaxCalculationRequest(items = listOf(tea))) }
    }

    @Test
    fun `loyalty earns by tier, redeems above the minimum within the balance, and upgrades tiers`() {
        // Here 100 minor units make one currency unit: 100 points × 0.5 gives 50.00, which is
        // Money(5000) below.
        val program = LoyaltyProgram(businessId = "b1", name = "Club", pointsPerCurrencyUnit = 2.0, currencyUnitsPerPoint = 0.5,
            minimumRedemptionPoints = 100, tiers = listOf(LoyaltyTier("Silver", 0), LoyaltyTier("Gold", 1000, 1.5)))
        val account = LoyaltyAccount(pointsBalance = 150, lifetimePoints = 1200, currentTier = "Silver")
        val loyalty = LoyaltyHandler()
        // 10.5 units × 2 points × the Gold multiplier of 1.5 gives 31.5, and the result is 31.
        assertEquals(31, loyalty.calculatePointsEarned(program, account.copy(currentTier = "Gold"), Money.fromDouble(10.5)))
        assertEquals(0, loyalty.calculatePointsEarned(program, account, Money(-100)))
        // 19.99 units × 100 should give exactly 1999. The check confirms no floating-point loss
        // costs a point.
        assertEquals(1999, loyalty.calculatePointsEarned(program.copy(pointsPerCurrencyUnit = 100.0), account, Money(1999)))
        assertEquals(Money(5000), loyalty.calculateRedemptionValue(program, 100))
        // 120 lies within the 100 minimum and the 150 balance, 50 is under the minimum, and 200
        // exceeds the balance.
        assertEquals(listOf(true, false, false), listOf(120, 50, 200).map { loyalty.canRedeem(program, account, it) })
        assertEquals("Gold", loyalty.determineTier(program, 1200)?.name)
        // The account is recorded as Silver, but its 1200 lifetime points reach Gold's 1000
        // threshold.
        assertTrue(loyalty.shouldUpgradeTier(program, account))
        assertEquals(4, loyalty.validateProgram(LoyaltyProgram()).size)
    }

    @Test
    fun `gift cards redeem within balance until their expiry day, then read as expired`() {
        val card = GiftCard(businessId = "b1", code = "G1", initialBalance = Money(5000), currentBalance = Money(2000),
            currencyCode = "INR", expiresAt = "2025-12-31")
        val cards = GiftCardHandler()
        // Redeeming the full balance on the expiry date itself is still allowed.
        assertTrue(cards.canRedeem(card, Money(2000), "2025-12-31"))
        assertFalse(cards.canRedeem(card, Money(2001), "2025-12-01"))
        assertFalse(cards.canRedeem(card, Money(100), "2026-01-01"))
        assertEquals("EXPIRED", cards.effectiveStatus(card, "2026-01-01"))
        // An explicit DISABLED status takes precedence over expiry.
        assertEquals("DISABLED", cards.effectiveStatus(card.copy(status = "DISABLED"), "2026-01-01"))
        assertEquals(listOf("businessId is required", "code is required", "initialBalance must be positive", "currencyCode is required"),
            cards.validate(GiftCard()))
    }

    @Test
    fun `digital deliveries download within their allowance and expiry, sizes read in binary units`() {
        val digital = DigitalProductHandler()
        val delivery = DigitalDelivery(status = "DELIVERED", downloadCount = 3, maxDownloads = 3, expiresAt = "2025-12-31")
        assertFalse(digital.canDownload(delivery, "2025-06-01"))
        // A maxDownloads of zero means no download cap. The expiry date still applies, as the next
        // line shows.
        assertTrue(digital.canDownload(delivery.copy(maxDownloads = 0), "2025-06-01"))
        assertFalse(digital.canDownload(delivery.copy(maxDownloads = 0), "2026-01-01"))
        // The divisor is 1024. Kilobytes and megabytes show one decimal and gigabytes show two,
        // for example 1610612736 / 1024³ = 1.50.
        assertEquals(listOf("512 B", "1.5 KB", "5.0 MB", "1.50 GB"), listOf(512L, 1536L, 5L * 1_048_576, 1_610_612_736L).map(digital::formatFileSize))
        assertEquals(3, digital.validate(DigitalProduct()).size)
    }
}
