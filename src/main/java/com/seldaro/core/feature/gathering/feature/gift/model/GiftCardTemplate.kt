/*
 * Holds one gift card design as a serializable data class that extends BaseDataClass.
 */
package com.seldaro.core.feature.gathering.feature.gift.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding can skip absent keys; category falls back to
 * "wedding".
 */
@Serializable
data class GiftCardTemplate(
    val templateKey: String = "",
    val name: String = "",
    val category: String = "wedding",
    val thumbnailUrl: String = "",
    val assetUrl: String = "",
    val sortOrder: Int = 0,
    val isActive: Boolean = true,
    val isDeleted: Int = 0,
) : BaseDataClass()
