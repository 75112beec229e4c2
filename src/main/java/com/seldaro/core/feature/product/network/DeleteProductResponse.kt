/*
 * Serializable response of status and message strings; any field missing from the JSON decodes as
 * empty.
 */
package com.seldaro.core.feature.product.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteProductResponse(
   @SerialName("status")
   val status: String = "",
   @SerialName("message")
   val message: String = ""
)
