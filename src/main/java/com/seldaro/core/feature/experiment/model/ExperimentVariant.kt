/*
 * A serializable experiment variant with a traffic share (default 50.0), a config string and
 * impression and conversion counters; every field has a default, so JSON missing a key decodes to
 * that default.
 */
package com.seldaro.core.feature.experiment.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExperimentVariant(
    @SerialName("id")
    val id: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("trafficPercent")
    val trafficPercent: Double = 50.0,
    @SerialName("config")
    val config: String = "",
    @SerialName("conversions")
    val conversions: Int = 0,
    @SerialName("impressions")
    val impressions: Int = 0
)
