/*
 * Holds the serializable request body for a points redemption, naming the business, customer and
 * program and carrying the point count to redeem.
 */
package com.seldaro.core.feature.loyalty.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reference type, reference id and description default to empty strings, so callers may omit them.
 */
@Serializable
data class RedeemPointsRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("customerId")
    val customerId: String,
    @SerialName("programId")
    val programId: String,
    @SerialName("points")
    val points: Int,
    @SerialName("referenceType")
    val referenceType: String = "",
    @SerialName("referenceId")
    val referenceId: String = "",
    @SerialName("description")
    val description: String = ""
)
