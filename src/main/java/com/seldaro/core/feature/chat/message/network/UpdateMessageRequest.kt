/*
 * Defines a kotlinx.serialization payload holding a user's identity, contact details, device,
 * deletion flag and job type, with each field encoded under a key matching its property name.
 */
package com.seldaro.core.feature.chat.message.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so decoding fails when any key is missing;
 * isDeleted is an Int, so it is encoded as a number rather than a boolean.
 */
@Serializable
data class UpdateMessageRequest(
    @SerialName("id")
    val id: String,
    @SerialName("userId")
    val userId: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("name")
    val name: String,
    @SerialName("dialCode")
    val dialCode: String,
    @SerialName("mobile")
    val mobile: String,
    @SerialName("emailId")
    val emailId: String,
    @SerialName("deviceId")
    val deviceId: String,
    @SerialName("isDeleted")
    val isDeleted: Int,
    @SerialName("jobTypeId")
    val jobTypeId: String,
    @SerialName("jobTypeName")
    val jobTypeName: String
)
