/*
 * Describes the serializable body of a rating update, where every field has a default and rating,
 * isVerifiedPurchase and isDeleted default to null.
 */
package com.seldaro.core.feature.rating.network

import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When createdAt or updatedAt is not passed, each is filled by getCurrentDateTimeInISO() at
 * construction, so an instance built without createdAt holds the build time rather than the
 * rating's earlier creation time.
 */
@Serializable
data class UpdateRatingRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("userId")
    val userId: String = "",
    @SerialName("userName")
    val userName: String = "",
    @SerialName("rating")
    val rating: Double? = null,
    @SerialName("review")
    val review: String = "",
    @SerialName("isVerifiedPurchase")
    val isVerifiedPurchase: Boolean? = null,
    @SerialName("isDeleted")
    val isDeleted: Int? = null,
    @SerialName("createdAt")
    val createdAt: String = getCurrentDateTimeInISO(),
    @SerialName("updatedAt")
    val updatedAt: String =  getCurrentDateTimeInISO()
)
