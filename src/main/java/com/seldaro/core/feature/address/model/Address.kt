package com.seldaro.core.feature.address.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A postal address of a user or business (the owners RetrieveAddressRequest filters by), in the
 * parts AddressUtil prints from house to state. Every field has a default, so missing JSON keys
 * still decode.
 */
@Serializable
data class Address(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("userId")
    val userId: String = "",
    @SerialName("featureObjectId")
    val featureObjectId: String = "",
    @SerialName("house")
    val house: String = "",
    @SerialName("landMark")
    val landMark: String = "",
    @SerialName("area")
    val area: String = "",
    @SerialName("city")
    val city: String = "",
    @SerialName("state")
    val state: String = "",
    @SerialName("pinCode")
    val pinCode: String = "",
    @SerialName("country")
    val country: String = "",
) : BaseDataClass()
