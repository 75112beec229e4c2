/*
 * Serializable request body holding a gathering's payout bank and UPI details under explicit JSON
 * keys.
 */
package com.seldaro.core.feature.gathering.feature.gift.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let JSON that is missing any key still decode; makeDefault then stays true.
 */
@Serializable
data class AddPayoutAccountRequest(
    @SerialName("gatheringId")
    val gatheringId: String = "",
    @SerialName("bankName")
    val bankName: String = "",
    @SerialName("accountNumber")
    val accountNumber: String = "",
    @SerialName("ifscCode")
    val ifscCode: String = "",
    @SerialName("upiId")
    val upiId: String = "",
    @SerialName("makeDefault")
    val makeDefault: Boolean = true,
)
