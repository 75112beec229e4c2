/*
 * Serializable label and URL pair; both fields decode as empty strings when absent.
 */
package com.seldaro.core.feature.creator.model

import kotlinx.serialization.Serializable

@Serializable
data class CreatorLink(
    val label: String = "",
    val url: String = ""
)
