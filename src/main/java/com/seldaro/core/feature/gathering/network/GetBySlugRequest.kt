/*
 * Serializable request body holding one slug, written under the key "slug".
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetBySlugRequest(@SerialName("slug") val slug: String)
