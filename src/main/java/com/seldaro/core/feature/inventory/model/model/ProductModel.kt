package com.seldaro.core.feature.inventory.model.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A product model (the model name a product line is sold under), kept per business like brands
 * and tags; missing keys decode to empty strings.
 */
@Serializable
data class ProductModel(
    val name: String = "",
    val description: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val userId: String = ""
) : BaseDataClass()
