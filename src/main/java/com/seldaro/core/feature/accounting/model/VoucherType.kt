/*
 * Lists the seventeen kinds of voucher by business meaning. kotlinx.serialization encodes each
 * entry under its @SerialName, and code holds the same text, so callers can use either form.
 */
package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The business meaning of a voucher.
 */
@Serializable
enum class VoucherType(@SerialName("voucherType") val code: String) {
    /**
     * Entry name, serial name and code are identical for every entry; changing only one of them
     * would make the encoded text and code disagree.
     */
    @SerialName("SALE") SALE("SALE"),
    @SerialName("PURCHASE") PURCHASE("PURCHASE"),
    @SerialName("RECEIPT") RECEIPT("RECEIPT"),
    @SerialName("PAYMENT") PAYMENT("PAYMENT"),
    @SerialName("JOURNAL") JOURNAL("JOURNAL"),
    @SerialName("CONTRA") CONTRA("CONTRA"),
    @SerialName("CREDIT_NOTE") CREDIT_NOTE("CREDIT_NOTE"),
    @SerialName("DEBIT_NOTE") DEBIT_NOTE("DEBIT_NOTE"),
    @SerialName("REVERSAL") REVERSAL("REVERSAL"),
    @SerialName("OPENING_BALANCE") OPENING_BALANCE("OPENING_BALANCE"),
    @SerialName("REVALUATION") REVALUATION("REVALUATION"),
    @SerialName("TAX_PAYMENT") TAX_PAYMENT("TAX_PAYMENT"),
    @SerialName("PAYROLL") PAYROLL("PAYROLL"),
    @SerialName("INVENTORY_ADJUSTMENT") INVENTORY_ADJUSTMENT("INVENTORY_ADJUSTMENT"),
    @SerialName("FIXED_ASSET") FIXED_ASSET("FIXED_ASSET"),
    @SerialName("LOAN") LOAN("LOAN"),
    @SerialName("INTER_COMPANY") INTER_COMPANY("INTER_COMPANY"),
}
