/*
 * Serializable create-sale result; fields missing from the input decode as status SUCCESS, an
 * empty message and no payload.
 */
package com.seldaro.core.feature.sale.network

import com.seldaro.core.feature.sale.model.Sale
import kotlinx.serialization.Serializable

@Serializable
data class CreateSaleResponse(
    val status: String = "SUCCESS",
    val message: String = "",
    val payload: Sale? = null,
)
