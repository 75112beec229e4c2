/*
 * Serializable holder for a status and message, each decoding to an empty string when the field is
 * absent.
 */
package com.seldaro.core.feature.promotion.network

import kotlinx.serialization.Serializable

@Serializable
data class DeletePromoBannerResponse(
    val status: String = "",
    val message: String = "",
)
