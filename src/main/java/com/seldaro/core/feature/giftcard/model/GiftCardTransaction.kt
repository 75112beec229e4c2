/*
 * Defines a serializable gift card ledger record whose two Money fields are encoded through
 * MoneySerializer, plus a factory for building new entries.
 */
package com.seldaro.core.feature.giftcard.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Immutable ledger entry for gift card activity.
 */
@Serializable
data class GiftCardTransaction(
    val businessId : String = "",
    val giftCardId : String = "",
    val type : String = "",
    @Serializable(with = MoneySerializer::class)
    val amount : Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    val balanceAfter : Money = Money.ZERO,
    val referenceType : String = "",
    val referenceId : String = "",
    val description : String = "",
    val performedBy : String = ""
) : BaseDataClass() {
  companion object {
    /**
     * Builds an entry from the caller's values but always sets balanceAfter to Money.ZERO,
     * whatever the amount, so a real post-transaction balance has to be supplied another way, such
     * as the data class copy; reference, description and performer default to empty strings.
     */
    fun create(
        businessId : String,
        giftCardId : String,
        type : String,
        amount : Money,
        referenceType : String = "",
        referenceId : String = "",
        description : String = "",
        performedBy : String = ""
    ) = GiftCardTransaction(
        businessId = businessId,
        giftCardId = giftCardId,
        type = type,
        amount = amount,
        balanceAfter = Money.ZERO,
        referenceType = referenceType,
        referenceId = referenceId,
        description = description,
        performedBy = performedBy
    )
  }
}
