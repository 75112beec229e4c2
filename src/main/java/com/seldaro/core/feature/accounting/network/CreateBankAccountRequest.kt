/*
 * Describes the request body for creating a bank account, serialized with kotlinx.serialization
 * under JSON keys that match the property names.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must supply businessId, accountId and bankName; the other fields default to empty
 * strings, and currency defaults to INR.
 */
@Serializable
data class CreateBankAccountRequest(
    @SerialName("businessId")    val businessId:      String,
    @SerialName("accountId")     val accountId:       String,
    @SerialName("bankName")      val bankName:        String,
    @SerialName("branch")        val branch:          String = "",
    @SerialName("accountNumber") val accountNumber:   String = "",
    @SerialName("ifscCode")      val ifscCode:        String = "",
    @SerialName("currency")      val currency:        String = "INR",
)
