/*
 * Serializable request body describing a referral to create, identified by business, program and
 * referrer user, with optional referee, code and timestamps.
 */
package com.seldaro.core.feature.referral.network

import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each timestamp default calls getCurrentDateTimeInISO separately when the object is built, so
 * createdAt and updatedAt can differ slightly unless the caller passes them.
 */
@Serializable
data class CreateReferralRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("programId")
    val programId: String,
    @SerialName("referrerUserId")
    val referrerUserId: String,
    @SerialName("refereeUserId")
    val refereeUserId: String = "",
    @SerialName("referralCode")
    val referralCode: String = "",
    @SerialName("createdAt")
    val createdAt: String = getCurrentDateTimeInISO(),
    @SerialName("updatedAt")
    val updatedAt: String = getCurrentDateTimeInISO()
)
