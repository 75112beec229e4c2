/*
 * Holds the data for a create-business request as a kotlinx-serializable object, with one string
 * property per JSON key.
 */
package com.seldaro.core.feature.business.business.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName repeats its property name, so renaming a Kotlin property keeps the JSON key
 * fixed. The empty-string defaults let callers fill only some fields, and let decoding succeed
 * when keys are missing.
 */
@Serializable
data class CreateBusinessRequest(
    @SerialName("businessTypeId") val businessTypeId : String = "",
    @SerialName("userId") val userId : String = "",
    @SerialName("userName") val userName : String = "",
    @SerialName("mobile") val mobile : String = "",
    @SerialName("dialCode") val dialCode : String = "",
    @SerialName("countryCode") val countryCode : String = "",
    @SerialName("emailId") val emailId : String = "",
    @SerialName("name") val name : String = "",
    @SerialName("storeName") val storeName : String = "",
    @SerialName("addressId") val addressId : String = "",
    @SerialName("noteOne") val noteOne : String = "",
    @SerialName("noteTwo") val noteTwo : String = "",
)
