/*
 * Holds the fields sent to create a program, as a kotlinx.serialization payload whose JSON keys
 * match the property names.
 */
package com.seldaro.core.feature.program.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an instance can be built with only some fields set: category
 * starts as "challenge", durationUnit as "DAYS", durationValue as 0, unlocksEnabled as false,
 * metadata as an empty map, and the other text fields as empty strings.
 */
@Serializable
data class CreateProgramRequest(
    @SerialName("businessId") val businessId: String = "",
    @SerialName("title") val title: String = "",
    @SerialName("slug") val slug: String = "",
    @SerialName("summary") val summary: String = "",
    @SerialName("category") val category: String = "challenge",
    @SerialName("coverImageUrl") val coverImageUrl: String = "",
    @SerialName("gain") val gain: String = "",
    @SerialName("reward") val reward: String = "",
    @SerialName("instructions") val instructions: String = "",
    @SerialName("durationValue") val durationValue: Int = 0,
    @SerialName("durationUnit") val durationUnit: String = "DAYS",
    @SerialName("visibility") val visibility: String = "",
    @SerialName("unlocksEnabled") val unlocksEnabled: Boolean = false,
    @SerialName("metadata") val metadata: Map<String, String> = emptyMap(),
)
