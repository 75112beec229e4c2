/*
 * Describes a product subcategory record with owner, business, store and parent category
 * identifiers plus a name and image; every property has a default, so kotlinx.serialization can
 * decode input that leaves fields out.
 */
package com.seldaro.core.feature.productSubCategory.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

/**
 * The default ID is the construction time in epoch milliseconds, read again for each new instance,
 * so two instances built in the same millisecond get equal IDs; isDeleted is stored as an Int, 0
 * by default.
 */
@Serializable
data class ProductSubCategory @OptIn(ExperimentalTime::class) constructor(
    @SerialName("productSubCategoryId")
    val productSubCategoryId: Long = Clock.System.now().toEpochMilliseconds(),
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("categoryId")
    val categoryId: String = "",
    @SerialName("isDeleted")
    val isDeleted: Int = 0,
    @SerialName("name")
    val name: String = "",
    @SerialName("image")
    val image: String = ""
) : BaseDataClass()
