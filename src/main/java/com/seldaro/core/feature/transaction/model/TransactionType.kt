/*
 * Lists the kinds of transaction, serialized by kotlinx.serialization under uppercase names
 * identical to the constants.
 */
package com.seldaro.core.feature.transaction.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit SerialName values keep the wire strings fixed even if a constant is renamed.
 */
@Serializable
enum class TransactionType {
    @SerialName("SALE") SALE,
    @SerialName("CREDIT") CREDIT,
    @SerialName("DEBIT") DEBIT,
    @SerialName("REFUND") REFUND,
    @SerialName("TRANSFER") TRANSFER,
    @SerialName("WITHDRAWAL") WITHDRAWAL,
    @SerialName("DEPOSIT") DEPOSIT
}
