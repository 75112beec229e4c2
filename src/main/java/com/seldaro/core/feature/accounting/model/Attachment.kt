package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.Serializable

/**
 * File attachment record.
 *
 * @property id attachment id
 * @property fileName original file name
 * @property mimeType file mime type
 * @property size file size
 * @property url location of the stored file
 * @property uploadedAt upload time
 * @property uploadedBy user id
 */
@Serializable
data class Attachment(
    val id: String = "",
    val fileName: String = "",
    val mimeType: String = "",
    val size: Long = 0,
    val url: String = "",
    val uploadedAt: String = "",
    val uploadedBy: String = ""
)
