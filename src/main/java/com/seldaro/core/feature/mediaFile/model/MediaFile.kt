/*
 * Holds one media file's record for serialization: the user, business, store and feature object it
 * belongs to, its name and URL, an integer deletion marker, and optional file, upload and category
 * details.
 */
package com.seldaro.core.feature.mediaFile.model

import com.seldaro.core.extension.BaseDataClass
import kotlin.time.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding fills absent keys and a no-argument constructor works;
 * uniqueId takes the epoch milliseconds at construction, so two instances made in the same
 * millisecond share it.
 */
@Serializable
data class MediaFile(
    @SerialName("uniqueId")
    val uniqueId: Long = Clock.System.now().toEpochMilliseconds(),
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("featureObjectId")
    val featureObjectId: String = "",
    @SerialName("fileName")
    val fileName: String = "",
    @SerialName("fileUrl")
    val fileUrl: String = "",
    @SerialName("isDeleted")
    val isDeleted: Int = 0,
    @SerialName("fileId")
    val fileId: String? = null,
    @SerialName("mimeType")
    val mimeType: String? = null,
    @SerialName("fileSize")
    val fileSize: Long? = null,
    @SerialName("uploadStatus")
    val uploadStatus: String? = null,
    @SerialName("mediaScope")
    val mediaScope: String? = null,
    @SerialName("mediaCategory")
    val mediaCategory: String? = null,
) : BaseDataClass()
