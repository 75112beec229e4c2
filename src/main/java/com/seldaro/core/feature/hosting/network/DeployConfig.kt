/*
 * Deployment settings carried as JSON; every field has a default, so an empty object decodes to
 * cleanUrls true, spaFallback false, notFoundPath null and no headers.
 */
package com.seldaro.core.feature.hosting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeployConfig(
    @SerialName("spaFallback") val spaFallback: Boolean = false,
    @SerialName("notFoundPath") val notFoundPath: String? = null,
    @SerialName("cleanUrls") val cleanUrls: Boolean = true,
    @SerialName("headers") val headers: Map<String, String> = emptyMap(),
)
