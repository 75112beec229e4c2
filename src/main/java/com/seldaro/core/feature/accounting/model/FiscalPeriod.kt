/*
 * Holds one accounting period of a business as a serializable record: its name, string date range,
 * status, optional parent period, and closing and carry-forward details.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx decoding accepts missing keys, and a bare instance is
 * an OPEN period that is not carried forward.
 */
@Serializable
data class FiscalPeriod(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("startDate")
    val startDate: String = "",
    @SerialName("endDate")
    val endDate: String = "",
    @SerialName("status")
    val status: FiscalPeriodStatus = FiscalPeriodStatus.OPEN,
    @SerialName("parentPeriodId")
    val parentPeriodId: String? = null,
    @SerialName("closedAt")
    val closedAt: String? = null,
    @SerialName("closedBy")
    val closedBy: String? = null,
    @SerialName("carriedForward")
    val carriedForward: Boolean = false,
    @SerialName("carriedForwardAt")
    val carriedForwardAt: String? = null
): BaseDataClass()
