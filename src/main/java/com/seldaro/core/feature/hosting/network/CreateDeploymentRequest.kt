/*
 * Describes the JSON body for creating a deployment; only siteSlug must be supplied.
 */
package com.seldaro.core.feature.hosting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields left at their defaults are dropped from encoded JSON unless encodeDefaults is enabled.
 */
@Serializable
internal data class CreateDeploymentRequest(
    @SerialName("siteSlug") val siteSlug: String,
    @SerialName("env") val env: String = "prod",
    @SerialName("config") val config: DeployConfig = DeployConfig(),
    @SerialName("manifest") val manifest: List<ManifestAsset> = emptyList(),
)
