/*
 * Holds tax settings for a business and store as an immutable serializable record, with each key
 * named the same as its property.
 */
package com.seldaro.core.feature.tax.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional and fills an
 * absent one with its default; isEnabled falls back to true, the other flags to false.
 */
@Serializable
data class TaxConfig(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("taxType")
    val taxType: String = "",
    @SerialName("taxIdNumber")
    val taxIdNumber: String = "",
    @SerialName("taxIdVerified")
    val taxIdVerified: Boolean = false,
    @SerialName("defaultTaxRate")
    val defaultTaxRate: Double = 0.0,
    @SerialName("isTaxInclusive")
    val isTaxInclusive: Boolean = false,
    @SerialName("taxComponents")
    val taxComponents: List<TaxComponent> = emptyList(),
    @SerialName("isEnabled")
    val isEnabled: Boolean = true,
) : BaseDataClass()
