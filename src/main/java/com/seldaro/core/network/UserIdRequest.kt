/*
 * Request body carrying only a user identifier, serialized under the JSON key userId.
 */
package com.seldaro.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserIdRequest(@SerialName("userId") val userId: String)
