/*
 * Serializable request body pairing an integration config ID with a business ID, both required.
 */
package com.seldaro.core.feature.integration.network

import kotlinx.serialization.Serializable

@Serializable
data class TestConnectionRequest(
    val integrationConfigId: String,
    val businessId: String,
)
