/*
 * Describes the request body for creating a gathering as a kotlinx.serialization class, with each
 * property mapped to a JSON key of the same name. Only title, startDate and endDate must be
 * supplied; every other field has a default, so callers can set just the fields they need.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.GatheringPlace
import com.seldaro.core.feature.gathering.model.GatheringPrivacy
import com.seldaro.core.feature.gathering.model.GatheringTheme
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether fields left at their defaults appear in the JSON depends on the encodeDefaults setting
 * of the Json instance that encodes this class. When they are omitted, theme, creatorPersona and
 * creatorSide are left out rather than sent as null.
 */
@Serializable
data class CreateGatheringRequest(
    @SerialName("title") val title: String,
    @SerialName("description") val description: String = "",
    @SerialName("category") val category: String = "",
    @SerialName("startDate") val startDate: Long,
    @SerialName("endDate") val endDate: Long,
    @SerialName("location") val location: GatheringPlace = GatheringPlace(),
    @SerialName("theme") val theme: GatheringTheme? = null,
    @SerialName("culturalTemplate") val culturalTemplate: String = "CUSTOM",
    @SerialName("brideName") val brideName: String = "",
    @SerialName("groomName") val groomName: String = "",
    @SerialName("hostSide") val hostSide: String = "COUPLE",
    @SerialName("brideTradition") val brideTradition: String = "",
    @SerialName("groomTradition") val groomTradition: String = "",
    @SerialName("privacy") val privacy: GatheringPrivacy = GatheringPrivacy.INVITE_ONLY,
    @SerialName("coverImageUrl") val coverImageUrl: String = "",
    @SerialName("metadata") val metadata: Map<String, String> = emptyMap(),
    @SerialName("creatorPersona") val creatorPersona: String? = null,
    @SerialName("creatorSide") val creatorSide: String? = null
)
