/*
 * Carries the id of the tag to delete, serialized under the key "id".
 */
package com.seldaro.core.feature.inventory.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteTagRequest(
    @SerialName("id")
    val id: String = ""
)
