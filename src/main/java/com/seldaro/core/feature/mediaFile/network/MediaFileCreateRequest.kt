/*
 * Holds the request body for creating a media file, serialized with kotlinx.serialization.
 */
package com.seldaro.core.feature.mediaFile.network

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates missing keys; FileName and File serialize under
 * those capitalized names.
 */
@Serializable
data class MediaFileCreateRequest(
    val uniqueId: Long = 0L,
    val userId: String = "",
    val businessId: String = "",
    val featureObjectId: String = "",
    val FileName: String = "",
    val File: String = "",
    val mediaScope: String = "",
    val mediaCategory: String = "",
)
