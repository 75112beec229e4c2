package com.seldaro.core.feature.digital.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A digital product a business sells: the file behind [downloadUrl] and its size in bytes.
 */
@Serializable
data class DigitalProduct(
    val businessId: String = "",
    val name: String = "",
    val downloadUrl: String = "",
    val fileSize: Long = 0,
) : BaseDataClass()
