/*
 * Serializable deployment record mapping keys to asset entries; empty defaults let decoding accept
 * absent fields.
 */
package com.seldaro.core.feature.hosting.model

import kotlinx.serialization.Serializable

@Serializable
data class DeploymentManifest(
    val deploymentId: String = "",
    val siteId: String = "",
    val createdAt: String = "",
    val assets: Map<String, AssetEntry> = emptyMap(),
)
