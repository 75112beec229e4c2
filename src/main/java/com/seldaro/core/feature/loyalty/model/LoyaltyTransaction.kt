package com.seldaro.core.feature.loyalty.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Ledger record for points movement.
 */
@Serializable
data class LoyaltyTransaction(
    val businessId: String = "",
    val accountId: String = "",
    val customerId: String = "",
    val programId: String = "",

    /**
     * What happened, as a string constant.
     */
    val type: String = "",

    /** Points delta: positive = earned/received, negative = deducted. */
    val points: Int = 0,

    /** Balance snapshot at the time of this transaction. */
    val balanceAfter: Int = 0,

    /**
     * What caused this transaction — links to the source document.
     */
    val referenceType: String = "",
    val referenceId: String = "",

    /** Human-readable description. */
    val description: String = "",

    /** Money value of the points. */
    @Serializable(with = MoneySerializer::class)
    val currencyAmount: Money = Money.ZERO
) : BaseDataClass() {

    /**
     * Factory callers name every identifying field explicitly, while reference, description and
     * currencyAmount fall back to empty strings and Money.ZERO.
     */
    companion object {
        /**
         * Builds a ledger row without balanceAfter, so it stays at its default of 0 until set;
         * callers must supply the snapshot separately, e.g. via copy, or the row will read as zero
         * balance. Points keep their sign as given: pass -50 for a deduction, not 50.
         */
        fun create(
            businessId: String,
            accountId: String,
            customerId: String,
            programId: String,
            type: String,
            points: Int,
            referenceType: String = "",
            referenceId: String = "",
            description: String = "",
            currencyAmount: Money = Money.ZERO
        ) = LoyaltyTransaction(
            businessId = businessId,
            accountId = accountId,
            customerId = customerId,
            programId = programId,
            type = type,
            points = points,
            referenceType = referenceType,
            referenceId = referenceId,
            description = description,
            currencyAmount = currencyAmount
        )
    }
}
