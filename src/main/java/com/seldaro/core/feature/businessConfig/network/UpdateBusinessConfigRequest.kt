/*
 * Kotlinx-serializable data class with three required ID strings, plus an optional currency and
 * three optional colour strings.
 */
package com.seldaro.core.feature.businessConfig.network

import com.seldaro.core.feature.currency.model.Currency
import kotlinx.serialization.Serializable

/**
 * The nullable fields default to null, so callers can leave them out.
 */
@Serializable
data class UpdateBusinessConfigRequest(
    val id: String,
    val userId: String,
    val businessId: String,
    val currency: Currency? = null,
    val primaryColor: String? = null,
    val secondaryColor: String? = null,
    val tertiaryColor: String? = null
)
