package com.seldaro.core.feature.inventory.uom.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A unit of measure, with the fields UpdateUOMRequest sends; missing keys decode to empty strings.
 */
@Serializable
data class UOM(
    val name: String = "",
    val description: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val userId: String = ""
) : BaseDataClass()
