/*
 * Turns loyalty rules into calculations over a program and an account, keeping no state between
 * calls. Earning turns money into points using the program rate and the account's tier multiplier,
 * and redemption turns points back into money. The tier rules pick the highest tier whose
 * threshold the lifetime points meet, and shouldUpgradeTier reuses that choice.
 */
package com.seldaro.core.feature.loyalty.handler

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.loyalty.model.LoyaltyAccount
import com.seldaro.core.feature.loyalty.model.LoyaltyProgram
import com.seldaro.core.feature.loyalty.model.LoyaltyTier
import com.seldaro.core.feature.money.Money

@InternalSeldaroApi
class LoyaltyHandler : ILoyaltyHandler {

    override fun calculatePointsEarned(
        program: LoyaltyProgram,
        account: LoyaltyAccount,
        currencyAmount: Money,
    ): Int {
        if (!currencyAmount.isPositive) return 0

        // Tiers are matched by exact name; an unmatched currentTier falls back to multiplier 1.0.
        val tier = program.tiers.find { it.name == account.currentTier }
        val multiplier = tier?.multiplier ?: 1.0
        val amountDouble = currencyAmount.toDouble()

        // points = amount × pointsPerCurrencyUnit × tierMultiplier, in decimal so 19.99 × 100 is 1999
        val points = amountDouble.toBigDecimal() * program.pointsPerCurrencyUnit.toBigDecimal() * multiplier.toBigDecimal()
        // toInt drops the fraction, so 19.99 × 10 × 1.5 = 299.85 gives 299 points.
        return points.toInt()
    }

    override fun calculateRedemptionValue(
        program: LoyaltyProgram,
        points: Int,
    ): Money {
        if (points <= 0) return Money.ZERO
        // For example, 500 points at 0.01 per point passes 5.0 to Money.fromDouble.
        return Money.fromDouble(points * program.currencyUnitsPerPoint)
    }

    override fun canRedeem(
        program: LoyaltyProgram,
        account: LoyaltyAccount,
        points: Int,
    ): Boolean {
        if (points <= 0) return false
        if (points < program.minimumRedemptionPoints) return false
        // A balance exactly equal to the requested points passes.
        if (account.pointsBalance < points) return false
        return true
    }

    override fun determineTier(
        program: LoyaltyProgram,
        lifetimePoints: Int,
    ): LoyaltyTier? {
        // With thresholds 0, 1000 and 5000, a total of 2500 points yields the 1000 tier; if no
        // threshold is met, maxByOrNull returns null.
        if (program.tiers.isEmpty()) return null
        // Find the highest tier the customer qualifies for
        return program.tiers
            .filter { lifetimePoints >= it.minPoints }
            .maxByOrNull { it.minPoints }
    }

    override fun shouldUpgradeTier(
        program: LoyaltyProgram,
        account: LoyaltyAccount,
    ): Boolean {
        val currentTier = determineTier(program, account.lifetimePoints) ?: return false
        // Compares names only, so any difference from the stored currentTier returns true.
        return currentTier.name != account.currentTier
    }

    override fun validateProgram(program: LoyaltyProgram): List<String> {
        // Gathers every failed rule instead of stopping at the first; an empty list means the
        // program is valid.
        val errors = mutableListOf<String>()
        if (program.businessId.isBlank()) errors.add("businessId is required")
        if (program.name.isBlank()) errors.add("name is required")
        if (program.pointsPerCurrencyUnit <= 0) errors.add("pointsPerCurrencyUnit must be positive")
        if (program.currencyUnitsPerPoint <= 0) errors.add("currencyUnitsPerPoint must be positive")
        if (program.minimumRedemptionPoints < 0) errors.add("minimumRedemptionPoints cannot be negative")
        return errors
    }
}
