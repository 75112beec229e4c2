/*
 * Bundles a proof for one program step, a text note plus attached media items, into one
 * serializable request body.
 */
package com.seldaro.core.feature.program.network

import com.seldaro.core.feature.feed.model.MediaItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates any missing key; each serial name matches its
 * property name.
 */
@Serializable
data class SubmitProofRequest(
    @SerialName("programId")
    val programId: String = "",
    @SerialName("stepId")
    val stepId: String = "",
    @SerialName("note")
    val note: String = "",
    @SerialName("mediaItems")
    val mediaItems: List<MediaItem> = emptyList(),
)
