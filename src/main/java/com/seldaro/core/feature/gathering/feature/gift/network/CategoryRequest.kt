/*
 * Serializable request body wrapping one category string under the JSON key category.
 */
package com.seldaro.core.feature.gathering.feature.gift.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryRequest(@SerialName("category") val category: String = "")
