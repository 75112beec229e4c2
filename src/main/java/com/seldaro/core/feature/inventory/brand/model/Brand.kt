package com.seldaro.core.feature.inventory.brand.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A product brand, with the fields UpdateBrandRequest sends; missing keys decode to empty strings.
 */
@Serializable
data class Brand(
    val name: String = "",
    val description: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val userId: String = ""
) : BaseDataClass()
