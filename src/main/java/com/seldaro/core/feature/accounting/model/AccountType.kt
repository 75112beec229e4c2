/*
 * Defines the ledger account categories, including tax categories, each serialized as a string
 * identical to its entry name and to its code property.
 */
package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AccountType(@SerialName("type") val code: String) {
    @SerialName("ASSET")            ASSET("ASSET"),
    @SerialName("LIABILITY")        LIABILITY("LIABILITY"),
    @SerialName("EQUITY")           EQUITY("EQUITY"),
    @SerialName("REVENUE")          REVENUE("REVENUE"),
    @SerialName("EXPENSE")          EXPENSE("EXPENSE"),
    /**
     * Tax categories follow; as with every entry, the code and serial name match.
     */
    @SerialName("GST_INPUT")        GST_INPUT("GST_INPUT"),
    @SerialName("GST_OUTPUT")       GST_OUTPUT("GST_OUTPUT"),
    @SerialName("TDS_RECEIVABLE")   TDS_RECEIVABLE("TDS_RECEIVABLE"),
    @SerialName("TCS_PAYABLE")      TCS_PAYABLE("TCS_PAYABLE")
}
