package com.seldaro.core.feature.hosting.network

import kotlinx.serialization.Serializable

/**
 * One file of a deployment manifest: its path in the site and its content hash, size and type (the
 * fields of AssetEntry). The server answers the hashes it lacks as MissingBlobs.
 */
@Serializable
data class ManifestAsset(
    val path: String = "",
    val sha256: String = "",
    val size: Long = 0,
    val contentType: String = "application/octet-stream",
    val encoding: String = "identity",
)
