package com.seldaro.core.feature.cart.model

import com.seldaro.core.feature.address.model.Address
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a missing key in serialized input decodes to an empty string, null
 * address or zero flag.
 */
@Serializable
data class DeliveryOption(
    val userId: String = "",
    val businessId: String = "", //which business the cart will purchase from
    val storeId: String = "",
    val selectedBannerBusinessId: String = "", //which businessId is selected to visible banners
    val addressId: String = "",
    val address: Address? = null,
    val isDelivery: Int = 0,
)
