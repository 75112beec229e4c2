/*
 * Holds the serializable body for updating a tax configuration; only id is required, and every
 * other field defaults to null, so callers pass just what they change.
 */
package com.seldaro.core.feature.tax.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName matches its property name, so renaming a property keeps the JSON key unchanged.
 */
@Serializable
data class UpdateTaxConfigRequest(
    @SerialName("id")
    val id: String,
    @SerialName("taxType")
    val taxType: String? = null,
    @SerialName("taxIdNumber")
    val taxIdNumber: String? = null,
    @SerialName("defaultTaxRate")
    val defaultTaxRate: Double? = null,
    @SerialName("isTaxInclusive")
    val isTaxInclusive: Boolean? = null,
    @SerialName("taxComponents")
    val taxComponents: List<TaxComponentRequest>? = null,
    @SerialName("isEnabled")
    val isEnabled: Boolean? = null
)
