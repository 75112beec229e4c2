package com.seldaro.core.feature.business.store.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A business's store as the store routes keep it (the fields of Create/UpdateBusinessStoreRequest).
 * Every field has a default, so a reply missing any key still decodes.
 */
@Serializable
data class BusinessStore(
    @SerialName("userId") val userId: String = "",
    @SerialName("businessId") val businessId: String = "",
    @SerialName("storeName") val storeName: String = "",
    @SerialName("storeCode") val storeCode: String = "",
    @SerialName("storeType") val storeType: String = "",
    @SerialName("countryCode") val countryCode: String = "",
    @SerialName("isActive") val isActive: Boolean = true,
    @SerialName("addressId") val addressId: String = "",
    @SerialName("mobile") val mobile: String = "",
    @SerialName("dialCode") val dialCode: String = "",
    @SerialName("emailId") val emailId: String = ""
) : BaseDataClass()
