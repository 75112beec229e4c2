/*
 * Serializable request that carries the business identifier for retrieving product colors.
 */
package com.seldaro.core.feature.inventory.color.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveProductColorRequest(
    val businessId:String = "",
)
