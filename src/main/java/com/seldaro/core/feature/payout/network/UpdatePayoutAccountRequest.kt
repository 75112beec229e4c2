/*
 * Holds payout account details (bank name, account number, IFSC code, UPI ID, verification and
 * default flags) as a kotlinx-serializable class, each property bound to an explicit key name.
 */
package com.seldaro.core.feature.payout.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so callers can pass only the fields they set; the flags stay null
 * when not given.
 */
@Serializable
data class UpdatePayoutAccountRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("bankName")
    val bankName: String = "",
    @SerialName("accountNumber")
    val accountNumber: String = "",
    @SerialName("ifscCode")
    val ifscCode: String = "",
    @SerialName("upiId")
    val upiId: String = "",
    @SerialName("isVerified")
    val isVerified: Boolean? = null,
    @SerialName("isDefault")
    val isDefault: Boolean? = null
)
