/*
 * Carries a note's number, date, value and items under short JSON keys.
 */
package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to empty strings, 0.0 or an empty list; `val` needs backticks because it is
 * a Kotlin keyword.
 */
@Serializable
data class Gstr1CDNRNoteDetail(
    @SerialName("nt_num") val ntNum: String = "",
    @SerialName("nt_dt") val ntDt: String = "",
    @SerialName("val") val `val`: Double = 0.0,
    @SerialName("itms") val itms: List<Gstr1Item> = emptyList(),
)
