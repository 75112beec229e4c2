/*
 * Serializable payload holding one required string, encoded under the JSON key id.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteByIdRequest(@SerialName("id") val id: String)
