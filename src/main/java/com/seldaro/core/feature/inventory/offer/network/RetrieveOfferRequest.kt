/*
 * Serializable business, store and feature object ids, each defaulting to an empty string.
 */
package com.seldaro.core.feature.inventory.offer.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveOfferRequest(
    val businessId: String = "",
    val storeId: String = "",
    val featureObjectId: String = "",
)
