/*
 * Serializable reply to tag creation with status and message text, plus a Tag payload that decodes
 * as null when absent.
 */
package com.seldaro.core.feature.inventory.tag.network

import com.seldaro.core.feature.inventory.tag.model.Tag
import kotlinx.serialization.Serializable

@Serializable
data class CreateTagResponse(
    val status: String = "",
    val message: String = "",
    val payload: Tag? = null
)
