package com.seldaro.core.feature.loyalty.handler

import com.seldaro.core.feature.loyalty.model.LoyaltyAccount
import com.seldaro.core.feature.loyalty.model.LoyaltyProgram
import com.seldaro.core.feature.loyalty.model.LoyaltyTier
import com.seldaro.core.feature.money.Money

/**
 * Contract for loyalty business logic.
 */
interface ILoyaltyHandler {

    /**
     * Calculates points earned for a transaction amount.
     * @param program The loyalty program
     * @param account The customer's account (for current multiplier)
     * @param currencyAmount The monetary amount spent
     * @return Points earned
     */
    fun calculatePointsEarned(program: LoyaltyProgram, account: LoyaltyAccount, currencyAmount: Money): Int

    /**
     * Calculates the monetary value of a points redemption.
     * @param program The loyalty program
     * @param points Points to redeem
     * @return Monetary value of redemption
     */
    fun calculateRedemptionValue(program: LoyaltyProgram, points: Int): Money

    /**
     * Checks if a redemption is valid.
     * @param program The loyalty program
     * @param account The customer's account
     * @param points Points to redeem
     * @return true if redemption is allowed
     */
    fun canRedeem(program: LoyaltyProgram, account: LoyaltyAccount, points: Int): Boolean

    /**
     * Determines the appropriate tier for a customer based on lifetime points.
     * @param program The loyalty program
     * @param lifetimePoints Customer's total lifetime points
     * @return The appropriate tier, or null if none applies
     */
    fun determineTier(program: LoyaltyProgram, lifetimePoints: Int): LoyaltyTier?

    /**
     * Checks if a customer should be upgraded to a higher tier.
     * @param program The loyalty program
     * @param account The customer's account
     * @return true if tier upgrade is warranted
     */
    fun shouldUpgradeTier(program: LoyaltyProgram, account: LoyaltyAccount): Boolean

    /**
     * Validates a loyalty program configuration.
     * @return List of validation errors, or empty if valid
     */
    fun validateProgram(program: LoyaltyProgram): List<String>
}
