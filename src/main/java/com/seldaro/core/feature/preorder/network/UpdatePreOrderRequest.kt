/*
 * Defines the serializable request body for updating a pre-order, identified by its id, with
 * optional changes to quantity, date, deposit and notes.
 */
package com.seldaro.core.feature.preorder.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except preOrderId is nullable and defaults to null, so a caller can fill in only the
 * fields it changes. depositAmount is encoded through MoneySerializer rather than a generated
 * serializer.
 */
@Serializable
public data class UpdatePreOrderRequest(
    @SerialName("preOrderId")
    public val preOrderId: String = "",
    @SerialName("quantity")
    public val quantity: Int? = null,
    @SerialName("expectedDate")
    public val expectedDate: String? = null,
    @Serializable(MoneySerializer::class)
    @SerialName("depositAmount")
    public val depositAmount: Money? = null,
    @SerialName("depositPaid")
    public val depositPaid: Boolean? = null,
    @SerialName("notes")
    public val notes: String? = null
)
