/*
 * Describes the JSON request body for creating a consolidation group, with each property
 * serialized under a key of the same name.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only businessId, name and parentBusinessId are required; omitted arguments give no subsidiaries,
 * no ownership entries and method "FULL".
 */
@Serializable
data class CreateConsolidationGroupRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("name")
    val name: String,
    @SerialName("parentBusinessId")
    val parentBusinessId: String,
    @SerialName("subsidiaryBusinessIds")
    val subsidiaryBusinessIds: List<String> = emptyList(),
    @SerialName("method")
    val method: String = "FULL",
    @SerialName("ownershipPercentage")
    val ownershipPercentage: Map<String, Double> = emptyMap(),
)
