/*
 * Serializable request body naming a backorder config by configId, with four optional settings
 * that each default to null when not given.
 */
package com.seldaro.core.feature.preorder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * estimatedRestockDate is held as a plain string, so nothing here checks its format.
 */
@Serializable
internal data class UpdateBackorderConfigRequest(
    @SerialName("configId")
    val configId: String = "",
    @SerialName("isEnabled")
    val isEnabled: Boolean? = null,
    @SerialName("maxBackorderQty")
    val maxBackorderQty: Int? = null,
    @SerialName("estimatedRestockDate")
    val estimatedRestockDate: String? = null,
    @SerialName("notifyOnRestock")
    val notifyOnRestock: Boolean? = null
)
