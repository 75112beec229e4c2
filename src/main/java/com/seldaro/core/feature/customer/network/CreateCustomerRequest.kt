/*
 * Describes the body of a customer-creation request, which kotlinx.serialization writes with each
 * property under the field name in its SerialName.
 */
package com.seldaro.core.feature.customer.network

import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The createdAt and updatedAt defaults each come from a separate getCurrentDateTimeInISO call made
 * when the object is constructed, not when it is sent. Callers may leave out storeId.
 */
@Serializable
data class CreateCustomerRequest(
    @SerialName("userId")
    val userId: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("name")
    val name: String,
    @SerialName("dialCode")
    val dialCode: String,
    @SerialName("mobile")
    val mobile: String,
    @SerialName("emailId")
    val emailId: String,
    @SerialName("barCode")
    val barCode: String,
    @SerialName("deviceId")
    val deviceId: String,
    @SerialName("createdAt")
    val createdAt: String = getCurrentDateTimeInISO(),
    @SerialName("updatedAt")
    val updatedAt: String = getCurrentDateTimeInISO()
)
