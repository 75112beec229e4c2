/*
 * Holds one program card's fields for kotlinx serialization. Every property has a default, so a
 * payload missing a key still decodes, giving an empty string, zero, or "DAYS".
 */
package com.seldaro.core.feature.program.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProgramCard(
    @SerialName("programId")
    val programId: String = "",
    @SerialName("title")
    val title: String = "",
    @SerialName("summary")
    val summary: String = "",
    @SerialName("category")
    val category: String = "",
    @SerialName("coverImageUrl")
    val coverImageUrl: String = "",
    @SerialName("gain")
    val gain: String = "",
    @SerialName("reward")
    val reward: String = "",
    @SerialName("durationValue")
    val durationValue: Int = 0,
    @SerialName("durationUnit")
    val durationUnit: String = "DAYS",
    @SerialName("participantCount")
    val participantCount: Int = 0,
    @SerialName("ownerDisplayName")
    val ownerDisplayName: String = ""
)
