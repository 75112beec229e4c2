/*
 * Holds the fields of a program update as one serializable value; every field has a default, so a
 * partial payload can be built or decoded.
 */
package com.seldaro.core.feature.program.network

import kotlinx.serialization.Serializable

/**
 * Null duration and unlock values keep "not set" apart from 0 or false.
 */
@Serializable
data class UpdateProgramRequest(
    val programId: String = "",
    val title: String = "",
    val slug: String = "",
    val summary: String = "",
    val category: String = "",
    val coverImageUrl: String = "",
    val gain: String = "",
    val reward: String = "",
    val instructions: String = "",
    val durationValue: Int? = null,
    val durationUnit: String = "",
    val visibility: String = "",
    val unlocksEnabled: Boolean? = null,
    val metadata: Map<String, String> = emptyMap(),
)
