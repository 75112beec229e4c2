/*
 * Serializable request body for creating a business, with type, owner, contact and note fields.
 */
package com.seldaro.core.feature.master.business.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only userName gets a custom key, UserName; the rest serialize under their property names.
 */
@Serializable
data class CreateMasterBusinessRequest(
    val businessTypeId: String,
    val userId: String,
    @SerialName("UserName")
    val userName: String,
    val mobile: String,
    val dialCode: String,
    val countryCode: String,
    val emailId: String,
    val name: String,
    val addressId: String = "",
    val noteOne: String,
    val noteTwo: String,
)
