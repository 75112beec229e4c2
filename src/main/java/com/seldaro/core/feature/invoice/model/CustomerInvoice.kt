/*
 * Holds one customer invoice as a serializable data class, with its total as Money and its due
 * date and status as plain strings.
 */
package com.seldaro.core.feature.invoice.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding treats each field as optional, and totalAmount is
 * encoded through MoneySerializer.
 */
@Serializable

data class CustomerInvoice(
    val customerId: String = "",
    val businessId: String = "",
    @Serializable(with = MoneySerializer::class)
    val totalAmount: Money = Money.ZERO,
    val dueDate: String = "",
    val status: String = "",
    val invoiceNumber: String = ""
) : BaseDataClass()
