/*
 * Holds the JSON body for creating a rating, with each field's wire name fixed by SerialName and a
 * default given for every property.
 */
package com.seldaro.core.feature.rating.network

import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The createdAt and updatedAt defaults each call getCurrentDateTimeInISO when an instance is
 * built, so the two values come from separate calls and can differ slightly.
 */
@Serializable
data class CreateRatingRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("userId")
    val userId: String = "",
    @SerialName("userName")
    val userName: String = "",
    @SerialName("rating")
    val rating: Double = 0.0,
    @SerialName("review")
    val review: String = "",
    @SerialName("isVerifiedPurchase")
    val isVerifiedPurchase: Boolean = false,
    @SerialName("featureType")
    val featureType: String = "",
    @SerialName("featureObjectId")
    val featureObjectId: String = "",
    @SerialName("createdAt")
    val createdAt: String = getCurrentDateTimeInISO(),
    @SerialName("updatedAt")
    val updatedAt: String = getCurrentDateTimeInISO(),
)
