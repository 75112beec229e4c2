package com.seldaro.core.feature.inventory.location.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A product's stock placed in one storage location (bin), as CreateBinAssignmentRequest sends it;
 * isPrimary is an Int flag, not a Boolean.
 */
@Serializable
data class BinAssignment(
    val locationId: String = "",
    val productId: String = "",
    val inventoryId: String = "",
    val quantity: Long = 0L,
    val isPrimary: Int = 0
) : BaseDataClass()
