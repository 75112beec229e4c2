package com.seldaro.core.feature.payout.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A seller's bank or UPI account that payouts go to, with the fields UpdatePayoutAccountRequest
 * changes; missing keys decode to empty strings and false.
 */
@Serializable
data class PayoutAccount(
    @SerialName("sellerId")
    val sellerId: String = "",
    @SerialName("bankName")
    val bankName: String = "",
    @SerialName("accountNumber")
    val accountNumber: String = "",
    @SerialName("ifscCode")
    val ifscCode: String = "",
    @SerialName("upiId")
    val upiId: String = "",
    @SerialName("isVerified")
    val isVerified: Boolean = false,
    @SerialName("isDefault")
    val isDefault: Boolean = false
) : BaseDataClass()
