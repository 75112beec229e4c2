/*
 * Serializable product-category record whose fields all have defaults, so it can be built or
 * decoded with any field missing.
 */
package com.seldaro.core.feature.productCategory.model

import com.seldaro.core.extension.BaseDataClass
import kotlin.time.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductCategory(
    @SerialName("productCategoryId")
    val productCategoryId: Long = Clock.System.now().toEpochMilliseconds(),
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("isDeleted")
    val isDeleted: Int = 0,
    @SerialName("name")
    val name: String = "",
    @SerialName("image")
    val image: String = ""
) : BaseDataClass()
