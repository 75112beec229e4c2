package com.seldaro.core.feature.experiment.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An A/B experiment and its variants; status moves DRAFT, RUNNING, PAUSED, COMPLETED through the
 * start, pause and complete events. Every field has a default, so partial payloads decode.
 */
@Serializable
data class Experiment(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("description")
    val description: String = "",
    @SerialName("status")
    val status: String = "DRAFT",
    @SerialName("variants")
    val variants: List<ExperimentVariant> = emptyList(),
    @SerialName("startedAt")
    val startedAt: String = "",
    @SerialName("completedAt")
    val completedAt: String = "",
) : BaseDataClass()
