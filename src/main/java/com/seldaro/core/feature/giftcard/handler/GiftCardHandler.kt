/*
 * Decides whether a gift card can be redeemed, whether it is expired, what status to report, and
 * which required fields are missing. It reads only the card's fields and a caller-supplied ISO
 * date string. Both canRedeem and effectiveStatus delegate to isExpired, so changing the expiry
 * rule changes both.
 */
package com.seldaro.core.feature.giftcard.handler

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.giftcard.model.GiftCard
import com.seldaro.core.feature.money.Money

/**
 * Domain logic for [GiftCard]. Every function is pure (no IO).
 */
@InternalSeldaroApi
class GiftCardHandler : IGiftCardHandler {

    override fun canRedeem(giftCard: GiftCard, amount: Money, currentDateIso: String): Boolean {
        if (!amount.isPositive) return false
        if (giftCard.status != "ACTIVE") return false
        // Balance equal to amount passes, so a card can be drained to zero.
        if (giftCard.currentBalance < amount) return false
        if (isExpired(giftCard, currentDateIso)) return false
        return true
    }

    override fun validate(giftCard: GiftCard): List<String> {
        // Collects every failing check rather than stopping at the first.
        val errors = mutableListOf<String>()
        if (giftCard.businessId.isBlank()) errors += "businessId is required"
        if (giftCard.code.isBlank()) errors += "code is required"
        if (!giftCard.initialBalance.isPositive) errors += "initialBalance must be positive"
        if (giftCard.currencyCode.isBlank()) errors += "currencyCode is required"
        return errors
    }

    override fun isExpired(giftCard: GiftCard, currentDateIso: String): Boolean {
        if (giftCard.expiresAt.isBlank()) return false
        // Plain string comparison, correct only when both strings share the yyyy-MM-dd format; on
        // the expiry day itself the strings are equal, so the card is not expired.
        return currentDateIso > giftCard.expiresAt
    }

    /**
     * Non-ACTIVE statuses pass through unchanged even after expiry.
     */
    override fun effectiveStatus(giftCard: GiftCard, currentDateIso: String): String =
        if (giftCard.status == "ACTIVE" && isExpired(giftCard, currentDateIso))
            "EXPIRED"
        else
            giftCard.status
}
