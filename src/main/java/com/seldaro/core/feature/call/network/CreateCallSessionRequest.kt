/*
 * Serializable request body holding one required room id, which has no default.
 */
package com.seldaro.core.feature.call.network

import kotlinx.serialization.Serializable

@Serializable
data class CreateCallSessionRequest(
    val roomId: String
)
