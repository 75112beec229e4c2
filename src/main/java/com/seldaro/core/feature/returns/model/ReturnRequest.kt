/*
 * Holds one return request for an order as a kotlinx.serialization data class: who asked, which
 * items, why, how far it has progressed, and the refund and credit-note figures. Every property
 * has a default, so a new request starts as REQUESTED with zero money amounts and empty strings,
 * and decoding fills any absent key from those defaults. Money values are encoded and decoded
 * through MoneySerializer.
 */
package com.seldaro.core.feature.returns.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import com.seldaro.core.feature.returns.status.ReturnStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName matches its property name, so a property can be renamed in code without changing
 * the wire format as long as its SerialName stays the same. Credit-note and invoice numbers and
 * dates are plain strings, so decoding checks no format.
 */
@Serializable
data class ReturnRequest(
    @SerialName("orderId")
    val orderId: String = "",
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("items")
    val items: List<ReturnItem> = emptyList(),
    @SerialName("reason")
    val reason: String = "",
    @SerialName("reasonDescription")
    val reasonDescription: String = "",
    @SerialName("status")
    val status: ReturnStatus = ReturnStatus.REQUESTED,
    @Serializable(with = MoneySerializer::class)
    @SerialName("refundAmount")
    val refundAmount: Money = Money.ZERO,
    @SerialName("trackingNumber")
    val trackingNumber: String = "",
    @SerialName("adminNotes")
    val adminNotes: String = "",
    @SerialName("creditNoteNumber")
    val creditNoteNumber: String = "",
    @SerialName("creditNoteDate")
    val creditNoteDate: String = "",
    @SerialName("originalInvoiceNumber")
    val originalInvoiceNumber: String = "",
    @SerialName("originalInvoiceDate")
    val originalInvoiceDate: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("creditNoteTaxableValue")
    val creditNoteTaxableValue: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("creditNoteCgst")
    val creditNoteCgst: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("creditNoteSgst")
    val creditNoteSgst: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("creditNoteIgst")
    val creditNoteIgst: Money = Money.ZERO
) : BaseDataClass()
