/*
 * Defines the request body for creating a store under a business, serialized by
 * kotlinx.serialization with each property written under a JSON key matching its name.
 */
package com.seldaro.core.feature.business.store.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must supply the user, business, store name, store code and country code; address,
 * mobile, dial code and email default to empty strings when omitted.
 */
@Serializable
data class CreateBusinessStoreRequest(
    @SerialName("userId") val userId: String,
    @SerialName("businessId") val businessId: String,
    @SerialName("storeName") val storeName: String,
    @SerialName("storeCode") val storeCode:String,
    @SerialName("countryCode") val countryCode:String,
    @SerialName("addressId") val addressId : String = "",
    @SerialName("mobile") val mobile: String = "",
    @SerialName("dialCode") val dialCode : String = "",
    @SerialName("emailId") val emailId : String = ""
)
