/*
 * Serializable payload of a business's id, contact fields, name, address id, slug and storefront
 * flag, each mapped to a key of the same name.
 */
package com.seldaro.core.feature.business.business.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Five fields are required, while addressId and slug default to empty strings and
 * storefrontEnabled to null when not given.
 */
@Serializable
data class UpdateBusinessRequest(
    @SerialName("id")
    val id: String,
    @SerialName("mobile")
    val mobile: String,
    @SerialName("dialCode")
    val dialCode: String,
    @SerialName("emailId")
    val emailId: String,
    @SerialName("name")
    val name: String,
    @SerialName("addressId")
    val addressId: String = "",
    @SerialName("slug")
    val slug: String = "",
    @SerialName("storefrontEnabled")
    val storefrontEnabled: Int? = null
)
