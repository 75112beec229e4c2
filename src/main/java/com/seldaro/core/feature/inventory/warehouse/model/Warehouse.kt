package com.seldaro.core.feature.inventory.warehouse.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A warehouse of a business; storage locations, warehouse stock and transfer orders refer to it
 * by its id. Missing keys decode to empty strings.
 */
@Serializable
data class Warehouse(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("name")
    val name: String = ""
) : BaseDataClass()
