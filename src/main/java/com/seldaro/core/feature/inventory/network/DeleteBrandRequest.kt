/*
 * Serializable payload whose only field is written under the serial name "id".
 */
package com.seldaro.core.feature.inventory.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteBrandRequest(
    @SerialName("id")
    val id: String = ""
)
