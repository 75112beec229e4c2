/*
 * Carries the fields needed to create a tax configuration for one business and store, serialized
 * with kotlinx.serialization under keys identical to the property names.
 */
package com.seldaro.core.feature.tax.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only businessId, storeId and taxType must be supplied; the rest default to an empty tax ID, a
 * zero rate, exclusive pricing and no components.
 */
@Serializable
data class CreateTaxConfigRequest(
    @SerialName("businessId")     val businessId       : String,
    @SerialName("storeId")        val storeId          : String,
    @SerialName("taxType")        val taxType          : String,
    @SerialName("taxIdNumber")    val taxIdNumber      : String = "",
    @SerialName("defaultTaxRate") val defaultTaxRate   : Double = 0.0,
    @SerialName("isTaxInclusive") val isTaxInclusive   : Boolean = false,
    @SerialName("taxComponents")  val taxComponents    : List<TaxComponentRequest> = emptyList()
)
