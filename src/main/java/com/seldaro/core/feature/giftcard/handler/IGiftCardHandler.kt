package com.seldaro.core.feature.giftcard.handler

import com.seldaro.core.feature.giftcard.model.GiftCard
import com.seldaro.core.feature.money.Money

/**
 * Pure domain logic for [GiftCard]. All functions are stateless and do not touch the network.
 *
 * Pass [currentDateIso] so the handler stays clock-agnostic.
 */
interface IGiftCardHandler {

    /**
     * Returns `true` if [giftCard] can debit [amount]:
     * - card is ACTIVE
     * - amount is positive and does not exceed [GiftCard.currentBalance]
     * - card has not expired ([GiftCard.expiresAt] compares lexicographically to ISO date)
     *
     * @param giftCard the gift card to check.
     * @param amount the amount to redeem.
     * @param currentDateIso current date as ISO-8601 `yyyy-MM-dd`.
     * @return `true` if redemption is permitted.
     */
    fun canRedeem(
        giftCard: GiftCard,
        amount: Money,
        currentDateIso: String
    ): Boolean

    /**
     * Checks that [giftCard] has the required fields.
     *
     * @param giftCard the gift card to validate.
     * @return the human-readable validation errors; empty when valid.
     */
    fun validate(giftCard: GiftCard): List<String>

    /**
     * Returns `true` when [GiftCard.expiresAt] is strictly before [currentDateIso].
     * Blank [GiftCard.expiresAt] is treated as non-expiring.
     */
    fun isExpired(giftCard: GiftCard, currentDateIso: String): Boolean

    /**
     * Effective status folded in expiration: an ACTIVE card with a passed expiry is reported as EXPIRED.
     */
    fun effectiveStatus(giftCard: GiftCard, currentDateIso: String): String
}
