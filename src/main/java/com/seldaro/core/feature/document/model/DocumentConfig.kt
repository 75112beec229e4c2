package com.seldaro.core.feature.document.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Per-business, per-document-type configuration — prefix, starting number,
 * terms text, footer note, and which template to use.
 */
@Serializable
data class DocumentConfig(
    val businessId: String = "",
    val type: String = TYPE_INVOICE,

    /** Template ID; empty when none is set */
    val templateId: String = "",

    /** Number prefix, e.g. INV */
    val numberPrefix: String = "INV",
    /** Next sequence number */
    val nextNumber: Long = 1L,

    val termsAndConditions: String = "",
    val footerNote: String = "",
    val showLogo: Boolean = true,
    val showSignature: Boolean = false,
    val currencySymbol: String = "₹",
) : BaseDataClass() {
    /**
     * The type field is a plain String, so nothing stops a value outside these constants from
     * being stored.
     */
    companion object {
        const val TYPE_INVOICE = "INVOICE"
        const val TYPE_RECEIPT = "RECEIPT"
        const val TYPE_QUOTATION = "QUOTATION"
        const val TYPE_PURCHASE_ORDER = "PURCHASE_ORDER"
        const val TYPE_DELIVERY_NOTE = "DELIVERY_NOTE"
        const val TYPE_CREDIT_NOTE = "CREDIT_NOTE"

        /**
         * Only businessId must be given; templateId, terms, footer and the logo and signature
         * flags keep the constructor defaults, and nextNumber starts at 1. The prefix defaults to
         * INV even when type is not an invoice, so pass it for other types.
         */
        fun create(
            businessId: String,
            type: String = TYPE_INVOICE,
            numberPrefix: String = "INV",
            currencySymbol: String = "₹"
        ) = DocumentConfig(
            businessId = businessId,
            type = type,
            numberPrefix = numberPrefix,
            currencySymbol = currencySymbol
        )
    }
}
