package com.seldaro.core.feature.experiment.network

import kotlinx.serialization.Serializable

/** Request body for recording a conversion of a user on an experiment variant. */
@Serializable
data class RecordConversionRequest(
    val experimentId: String,
    val variantId: String,
    val userId: String = "",
    val businessId: String,
    val value: Double = 0.0,
)
