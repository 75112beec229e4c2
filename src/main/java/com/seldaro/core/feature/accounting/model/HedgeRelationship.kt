/*
 * Holds one hedge relationship as a serializable record that links a hedged item to a hedging
 * instrument by id, with string-coded hedge type, risk category, effectiveness method and status,
 * a hedge ratio, dates and its effectiveness results.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx decoding fills absent keys; a payload with only
 * businessId yields hedgeType CASH_FLOW, hedgeRatio 1.0, status DESIGNATED, terminationDate null
 * and no results.
 */
@Serializable
data class HedgeRelationship(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("hedgeType")
    val hedgeType: String = "CASH_FLOW",
    @SerialName("hedgedItemId")
    val hedgedItemId: String = "",
    @SerialName("hedgedItemType")
    val hedgedItemType: String = "",
    @SerialName("hedgingInstrumentId")
    val hedgingInstrumentId: String = "",
    @SerialName("hedgingInstrumentType")
    val hedgingInstrumentType: String = "",
    @SerialName("riskCategory")
    val riskCategory: String = "FOREIGN_EXCHANGE",
    @SerialName("hedgeRatio")
    val hedgeRatio: Double = 1.0,
    @SerialName("effectivenessMethod")
    val effectivenessMethod: String = "DOLLAR_OFFSET",
    @SerialName("status")
    val status: String = "DESIGNATED",
    @SerialName("designationDate")
    val designationDate: String = "",
    @SerialName("terminationDate")
    val terminationDate: String? = null,
    @SerialName("effectivenessResults")
    val effectivenessResults: List<HedgeEffectivenessResult> = emptyList()
) : BaseDataClass()
