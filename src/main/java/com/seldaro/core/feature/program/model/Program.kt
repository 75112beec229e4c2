package com.seldaro.core.feature.program.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A creator's program, with the fields CreateProgramRequest sets plus its lifecycle status and
 * visibility; every field has a default so a partial payload still decodes.
 */
@Serializable
data class Program(
    @SerialName("appId") val appId: String = "",
    @SerialName("businessId") val businessId: String = "",
    @SerialName("ownerId") val ownerId: String = "",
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
    @SerialName("status") val status: ProgramStatus = ProgramStatus.DRAFT,
    @SerialName("visibility") val visibility: ProgramVisibility = ProgramVisibility.PUBLIC,
    @SerialName("unlocksEnabled") val unlocksEnabled: Boolean = false,
    @SerialName("participantCount") val participantCount: Int = 0,
    @SerialName("metadata") val metadata: Map<String, String> = emptyMap(),
    @SerialName("isDeleted") val isDeleted: Int = 0,
) : BaseDataClass()
