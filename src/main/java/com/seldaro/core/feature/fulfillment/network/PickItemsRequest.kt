/*
 * Serializable request that pairs an id with its picked items; both fields have defaults, so it
 * can be built without arguments.
 */
package com.seldaro.core.feature.fulfillment.network

import kotlinx.serialization.Serializable

@Serializable
data class PickItemsRequest(
    val id: String = "",
    val items: List<PickedItem> = emptyList()
)
