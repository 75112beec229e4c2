/*
 * Models the JSON body of a media file upload as a kotlinx.serialization class whose keys match
 * the property names, including the capitalized FileName and File.
 */
package com.seldaro.core.feature.mediaFile.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts missing keys; under default Json settings,
 * values still equal to their defaults are left out when encoding.
 */
@Serializable
data class MediaFileUploadRequest(
    @SerialName("uniqueId")
    val uniqueId: Long = 0L,

    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("featureObjectId")
    val featureObjectId: String = "",

    @SerialName("FileName")
    val FileName: String = "",
    @SerialName("File")
    val File: String = "",
    @SerialName("mediaScope")
    val mediaScope: String = "",
    @SerialName("mediaCategory")
    val mediaCategory: String = ""
)
