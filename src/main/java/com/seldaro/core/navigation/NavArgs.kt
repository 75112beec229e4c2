package com.seldaro.core.navigation

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a screen sets only the ids it needs. An empty string means "not
 * set", and transactionIds defaults to an empty list.
 */
@Serializable
data class NavArgs(
    // Core
    val id: String = "",
    val url: String = "",
    val uniqueId: String = "",   //unique Id for user and business.

    // User
    val userId: String = "",

    // Business
    val businessId: String = "",
    val storeId: String = "",
    val businessTypeId: String = "",
    val selectedBannerBusinessId: String = "",
    val customerId: String = "",
    val employeeId: String = "",

    // Product
    val productId: String = "",
    val orderId: String = "",
    val productCategoryId: String = "",
    val productSubCategoryId: String = "",
    val inventoryId: String = "",
    val addressId: String = "",
    val brandId: String = "",
    val tagId: String = "",
    val sizeId: String = "",
    val uomId: String = "",
    val productColorId: String = "",

    // Orders
    val couponId: String = "",
    val discountId: String = "",

    // ONE-TO-ONE CHAT...
    val conversationId: String = "",

    // Wallet
    val walletId: String = "",
    val transactionId: String = "",
    val transactionIds: List<String> = emptyList(),

    // BANNERS Filter
    val selectedBannerType: String = "",
    val selectedBannerStatus: String = "",

    // OFFER Filter
    val offerId: String = "",


    val searchQuery: String = "",
    val statusFilter: String = ""
    ) {
    // Returns the given arguments, or this instance when none are given
    fun update(params: NavArgs?): NavArgs {
        // This replaces the whole instance rather than merging. Passing NavArgs(orderId = "7")
        // drops every other field already held here; only a null argument keeps the current
        // values.
        return params ?: this
    }
}
