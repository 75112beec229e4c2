/*
 * Holds one serializable document-type summary row. Snake_case keys map through SerialName, and
 * missing fields decode to an empty string or zero.
 */
package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Gstr1DocSummary(
    @SerialName("doc_typ") val docTyp: String = "",
    val num: Int = 0,
    val cancel: Int = 0,
    @SerialName("net_iss") val netIss: Int = 0
)
