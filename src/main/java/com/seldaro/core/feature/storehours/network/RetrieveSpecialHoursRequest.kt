/*
 * Holds the serialized body for fetching special hours by business, where storeId may be left out
 * and then defaults to an empty string.
 */
package com.seldaro.core.feature.storehours.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveSpecialHoursRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("storeId")
    val storeId: String = ""
)
