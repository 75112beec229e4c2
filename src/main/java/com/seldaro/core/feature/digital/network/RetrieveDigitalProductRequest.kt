package com.seldaro.core.feature.digital.network

import kotlinx.serialization.Serializable

/**
 * Request to retrieve a digital product by its id.
 */
@Serializable
data class RetrieveDigitalProductRequest(val digitalProductId: String)
