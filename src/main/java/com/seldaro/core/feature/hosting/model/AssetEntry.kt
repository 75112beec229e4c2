/*
 * Describes one asset as a serializable record with four fields: sha256, size, contentType and
 * encoding.
 */
package com.seldaro.core.feature.hosting.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so JSON that lacks any of these keys still decodes, filling in those
 * defaults.
 */
@Serializable
data class AssetEntry(
    @SerialName("sha256") val sha256: String = "",
    @SerialName("size") val size: Long = 0,
    @SerialName("contentType") val contentType: String = "application/octet-stream",
    @SerialName("encoding") val encoding: String = "identity"
)
