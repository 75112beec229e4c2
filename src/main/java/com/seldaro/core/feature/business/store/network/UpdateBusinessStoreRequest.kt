/*
 * Serializable JSON body for updating a business store; each property maps to a JSON key of the
 * same name.
 */
package com.seldaro.core.feature.business.store.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required; other fields default to empty strings, isActive to null, and whether
 * defaults are encoded depends on the Json encodeDefaults setting.
 */
@Serializable
data class UpdateBusinessStoreRequest(
    @SerialName("id")
    val id: String,
    @SerialName("storeName")
    val storeName: String = "",
    @SerialName("storeCode")
    val storeCode: String = "",
    @SerialName("storeType")
    val storeType: String = "",
    @SerialName("isActive")
    val isActive: Boolean? = null,
    @SerialName("addressId")
    val addressId: String = "",
    @SerialName("mobile")
    val mobile: String = "",
    @SerialName("dialCode")
    val dialCode: String = "",
    @SerialName("emailId")
    val emailId: String = "",
)
