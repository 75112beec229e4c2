package com.seldaro.core.feature.inventory.tag.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A product tag, with the fields CreateTagRequest sends; missing keys decode to empty strings.
 */
@Serializable
data class Tag(
    val name: String = "",
    val description: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val userId: String = ""
) : BaseDataClass()
