/*
 * Serializable request of three required strings, so decoding fails if any is absent.
 */
package com.seldaro.core.feature.businessConfig.network

import kotlinx.serialization.Serializable

@Serializable
data class FindBusinessConfigRequest(
    val mobile: String,
    val dialCode: String,
    val businessId: String
)
