package com.seldaro.core.feature.wishlist.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.extension.uniqueId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Customer wishlist / favorites list.
 */
@Serializable
data class Wishlist(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("name")
    val name: String = "My Wishlist",
    @SerialName("items")
    val items: List<WishlistItem> = emptyList(),
    @SerialName("isPublic")
    val isPublic: Boolean = false,
    @SerialName("shareUrl")
    val shareUrl: String = "",
) : BaseDataClass() {
    // The id lives in BaseDataClass (a second serialized id is refused): a wishlist built here gets
    // a new unique id, a decoded one keeps the id it was sent with.
    init { if (id.isEmpty()) id = uniqueId() }
}
