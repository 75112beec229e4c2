package com.seldaro.core.feature.gathering.feature.gift.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A cash gift to a gathering's hosts, as InitiateGiftRequest starts it; [status] is a [GiftStatus]
 * value. [amount] is in the currency's smallest unit.
 */
@Serializable
data class Gift(
    val gatheringId: String = "",
    val recipient: String = GiftRecipient.COUPLE,
    val amount: Long = 0L,
    val currency: String = "INR",
    val senderName: String = "",
    val isAnonymous: Boolean = false,
    val cardTemplateId: String = "",
    val message: String = "",
    val status: String = GiftStatus.INITIATED,
) : BaseDataClass()
