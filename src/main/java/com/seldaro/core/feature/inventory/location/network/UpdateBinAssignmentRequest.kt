/*
 * Request body that identifies a bin assignment by id and carries an optional quantity and
 * isPrimary value, both null unless set.
 */
package com.seldaro.core.feature.inventory.location.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateBinAssignmentRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("quantity")
    val quantity: Long? = null,
    @SerialName("isPrimary")
    val isPrimary: Int? = null
)
