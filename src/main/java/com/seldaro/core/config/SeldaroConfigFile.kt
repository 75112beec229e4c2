package com.seldaro.core.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable configuration: API key, base URL, environment and enabled modules.
 */
@Serializable
data class SeldaroConfigFile(
    @SerialName("apiKey") val apiKey: String,
    @SerialName("apiBaseUrl") val apiBaseUrl: String = "https://api.sample-vendor.example",
    val environment: String = "production",
    val modules: List<String> = emptyList(),
)
