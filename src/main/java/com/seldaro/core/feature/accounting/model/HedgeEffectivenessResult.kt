/*
 * Holds one hedge effectiveness test outcome as a serializable value: the two measured changes,
 * their ratio, an effectiveness flag and an ineffectiveness amount.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts missing keys, and an absent isEffective decodes
 * as true.
 */
@Serializable
 data class HedgeEffectivenessResult(
    @SerialName("testDate")
    val testDate: String = "",
    @SerialName("hedgedItemChange")
    val hedgedItemChange: Double = 0.0,
    @SerialName("hedgingInstrumentChange")
    val hedgingInstrumentChange: Double = 0.0,
    @SerialName("effectivenessRatio")
    val effectivenessRatio: Double = 0.0,
    @SerialName("isEffective")
    val isEffective: Boolean = true,
    @SerialName("ineffectivenessAmount")
    val ineffectivenessAmount: Double = 0.0
): BaseDataClass()
