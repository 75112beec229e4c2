/*
 * Holds one ctin/ntty entry wrapping a single nested note detail, mapped to short JSON keys for
 * kotlinx.serialization.
 */
package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so each key may be absent when decoding.
 */
@Serializable
data class Gstr1CDNRNote(
    @SerialName("ctin") val ctin: String = "",
    @SerialName("ntty") val ntty: String = "",
    @SerialName("nt") val nt: Gstr1CDNRNoteDetail = Gstr1CDNRNoteDetail(),
)
