package com.seldaro.core.feature.gathering.feature.gift.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/** A withdrawal of gift money to a payout account, as WithdrawalRequest asks for it. */
@Serializable
data class GiftWithdrawal(
    val gatheringId: String = "",
    val payoutAccountId: String = "",
    val amount: Long = 0L,
    val status: String = "",
) : BaseDataClass()
